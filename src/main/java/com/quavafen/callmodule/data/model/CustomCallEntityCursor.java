/*
 * Writes CustomCallEntity objects to the ObjectBox store through a native cursor handle and reads
 * their ids, using the property ids and id getter defined by CustomCallEntity_. put sends the
 * eleven properties in two collect calls: the first opens the record and the second completes it
 * and returns the stored id, which is set back on the entity. Factory lets the store build one
 * such cursor for each transaction.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CustomCallEntityCursor extends Cursor<CustomCallEntity> {
    /**
     * The same instance that CustomCallEntity_ hands to the store, so the store and this cursor
     * read ids the same way.
     */
    private static final CustomCallEntity_.CustomCallEntityIdGetter ID_GETTER;
    private static final int __ID_acceptWay;
    private static final int __ID_acceptRes;
    private static final int __ID_rejectRes;
    private static final int __ID_acceptPath;
    private static final int __ID_rejectPath;
    private static final int __ID_wayId;
    private static final int __ID_btnId;
    private static final int __ID_centerRes;
    private static final int __ID_centerPath;
    private static final int __ID_type;

    static {
        ID_GETTER = CustomCallEntity_.__ID_GETTER;
        // Copied once at class load. These ids run from 2 to 11 and are never 0, because 0 marks a
        // slot that the collect calls skip.
        __ID_acceptWay = CustomCallEntity_.acceptWay.id;
        __ID_acceptRes = CustomCallEntity_.acceptRes.id;
        __ID_rejectRes = CustomCallEntity_.rejectRes.id;
        __ID_acceptPath = CustomCallEntity_.acceptPath.id;
        __ID_rejectPath = CustomCallEntity_.rejectPath.id;
        __ID_wayId = CustomCallEntity_.wayId.id;
        __ID_btnId = CustomCallEntity_.btnId.id;
        __ID_centerRes = CustomCallEntity_.centerRes.id;
        __ID_centerPath = CustomCallEntity_.centerPath.id;
        __ID_type = CustomCallEntity_.type.id;
    }

    public CustomCallEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomCallEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomCallEntity entity) {
        long id = ID_GETTER.getId(entity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return id;
    }

    @Override
    public final long put(CustomCallEntity entity) {
        // A null string gets property id 0, so the native call skips that slot and the property
        // stays unset. For example, a null acceptPath gives __id4 = 0.
        String acceptPath = entity.getAcceptPath();
        int __id4 = acceptPath != null ? __ID_acceptPath : 0;
        String rejectPath = entity.getRejectPath();
        int __id5 = rejectPath != null ? __ID_rejectPath : 0;
        String centerPath = entity.getCenterPath();
        int __id10 = centerPath != null ? __ID_centerPath : 0;
        // Flag 1 opens the record with key 0. It fills three string slots, widens acceptWay,
        // acceptRes and rejectRes into the long slots, and puts wayId, btnId and centerRes in the
        // int slots. The byte-array, float and double slots get id 0 and are ignored.
        collect313311(this.cursor, 0L, 1, __id4, acceptPath,
                __id5, rejectPath, __id10, centerPath, 0, null,
                __ID_acceptWay, entity.getAcceptWay(), __ID_acceptRes, entity.getAcceptRes(),
                __ID_rejectRes, entity.getRejectRes(), __ID_wayId, entity.getWayId(),
                __ID_btnId, entity.getBtnId(), __ID_centerRes, entity.getCenterRes(),
                0, 0.0F, 0, 0.0);
        // Flag 2 completes the record under entity.getId() and adds type in a long slot. An id of
        // 0 makes ObjectBox assign a new id, and that id is returned.
        long id = collect004000(this.cursor, entity.getId(), 2, __ID_type, entity.getType(),
                0, 0L, 0, 0L, 0, 0L);
        // The id is written back so that a later put of the same object updates this record
        // instead of inserting another.
        entity.setId(id);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<CustomCallEntity> {
        @Override
        public Cursor<CustomCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Wraps the given transaction and native handle in a new cursor.
            CustomCallEntityCursor entityCursor = new CustomCallEntityCursor(tx, cursor, boxStore);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return entityCursor;
        }
    }
}
