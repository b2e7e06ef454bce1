/*
 * Implements StatDao directly against a RoomDatabase. Inserts go through an
 * EntityInsertionAdapter, deleteUploaded and resetUploadFlags reuse SharedSQLiteStatement objects,
 * and the two list updates compile a new statement each call. Reads map a Cursor back into Stat
 * objects. Each write runs in its own transaction, ended in a finally block, so an exception
 * before setTransactionSuccessful rolls the change back. SQL text and column names come from
 * TextResolver.resolveText.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.callshow.TextResolver;

import java.util.ArrayList;
import java.util.List;

public final class StatDaoImpl implements StatDao {

    /**
     * Database that every statement is compiled against and whose transactions wrap each write.
     */
    private final RoomDatabase __db;

    /**
     * Holds the insert statement and binds one Stat to it per insert call.
     */
    private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

    /**
     * Shared statement for deleteUploaded: acquire hands out the cached compiled statement and
     * release returns it for the next call.
     */
    private final SharedSQLiteStatement __deleteUploadedStatement;

    /**
     * Shared statement for resetUploadFlags, used with the same acquire and release pairing.
     */
    private final SharedSQLiteStatement __resetStatement;

    /**
     * Only builds the adapter and shared statements here. Their createQuery runs when a statement
     * is first needed, not in this constructor.
     */
    public StatDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
            @Override
            public String createQuery() {
                // Insert SQL text. Its placeholders must line up with the seven positions bound in
                // bind below.
                final String _query = TextResolver.resolveText("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return _query;
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Stat value) {
                // Positions 1 to 7 take id, sessionId, eventName, content, statCacheTime,
                // uploadEnable and uploadSuccess in that order. The SQL must list its columns in
                // that same order.
                stmt.bindLong(1, value.id);
                // The String fields may be null, and a null must go through bindNull, so each one
                // is checked first.
                if (value.sessionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sessionId);
                }
                if (value.eventName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.eventName);
                }
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                stmt.bindLong(5, value.statCacheTime);
                final int _tmp;
                // Flags are bound as 1 or 0. getPendingStats turns them back with != 0.
                _tmp = value.uploadEnable ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.uploadSuccess ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        this.__deleteUploadedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                TextResolver.resolveText("");
                // deleteUploaded binds no arguments before executing, so this statement runs
                // exactly as returned here.
                final String _query = TextResolver.resolveText("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return _query;
            }
        };
        this.__resetStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                TextResolver.resolveText("");
                // resetUploadFlags also binds nothing, so this text is executed as-is.
                final String _query = TextResolver.resolveText("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return _query;
            }
        };
    }

    @Override
    public void insertStat(final Stat stat) {
        // Room's guard against running this blocking call inside a suspending transaction. It is
        // checked before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            __insertionAdapterOfStat.insert(stat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Override
    public List<Stat> getPendingStats() {
        TextResolver.resolveText("");
        final String _sql = TextResolver.resolveText("");
        // Acquired with 0 arguments because nothing is bound to this query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is read in place, without copying and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a name is missing from the result instead of returning -1.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, TextResolver.resolveText(""));
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, TextResolver.resolveText(""));
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, TextResolver.resolveText(""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, TextResolver.resolveText(""));
            final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, TextResolver.resolveText(""));
            final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, TextResolver.resolveText(""));
            final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, TextResolver.resolveText(""));
            // Capacity matches the row count. An empty result gives an empty list, never null.
            final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                _item = new Stat();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // A NULL column stays null in the Stat instead of becoming an empty string.
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _item.sessionId = null;
                } else {
                    _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _item.eventName = null;
                } else {
                    _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent);
                }
                _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
                final int _tmp;
                // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives
                // false.
                _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
                _item.uploadEnable = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
                _item.uploadSuccess = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws. After
            // release, _statement must not be touched.
            _cursor.close();
            _statement.release();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    @Override
    public void markUploading(final List<String> stats) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(TextResolver.resolveText(""));
        // One ? is added per session id, comma-separated. For example, three ids give ?,?,? bound
        // at positions 1, 2 and 3. stats must not be null because its size is read here, and an
        // empty list adds no placeholders.
        StringUtil.appendPlaceholders(_stringBuilder, stats.size());
        _stringBuilder.append(TextResolver.resolveText(""));
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on every call because the placeholder count depends on the list size, so
        // no single shared statement fits.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : stats) {
            // A null id is bound as NULL rather than skipped, which keeps later ids at their
            // matching positions.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only execution is inside the transaction. Building and binding happen before it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public void markUploaded(final List<String> stats) {
        // Built and run the same way as markUploading: one placeholder per id, bound in list
        // order, executed in its own transaction.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(TextResolver.resolveText(""));
        StringUtil.appendPlaceholders(_stringBuilder, stats.size());
        _stringBuilder.append(TextResolver.resolveText(""));
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : stats) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    @Override
    public void deleteUploaded() {
        __db.assertNotSuspendingTransaction();
        // The acquired statement must be released in finally so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __deleteUploadedStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement is held for the whole
            // transaction.
            __deleteUploadedStatement.release(_stmt);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public void resetUploadFlags() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, execute and release order as deleteUploaded, using the reset statement.
        final SupportSQLiteStatement _stmt = __resetStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __resetStatement.release(_stmt);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public int countPending() {
        TextResolver.resolveText("");
        final String _sql = TextResolver.resolveText("");
        // No arguments are bound, so the query is acquired with 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // A count normally comes back as one row. If the cursor is empty, the method returns 0
            // instead of failing.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
