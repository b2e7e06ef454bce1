/*
 * Native write path for TopTab entities in ObjectBox. The constructor binds this cursor to a
 * native handle inside a transaction, put streams the entity's fields into that handle in three
 * collect calls, and the nested Factory builds one cursor per handle. Property ids are copied once
 * from the TopTab_ descriptors, and keys are read through TopTab_'s shared id getter.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TopTabCursor extends Cursor<TopTab> {
    /**
     * Shared with TopTab_, so getId reads the key from the same place that put writes it back.
     */
    private final static TopTab_.TopTabIdGetter ID_GETTER = TopTab_.__ID_GETTER;

    /**
     * Numeric property ids, read once when the class loads; put passes them to the native calls to
     * say which column each value fills.
     */
    private final static int __ID_id = TopTab_.id.id;
    private final static int __ID_categoryId = TopTab_.categoryId.id;
    private final static int __ID_tabName = TopTab_.tabName.id;
    private final static int __ID_tabType = TopTab_.tabType.id;
    private final static int __ID_introduce = TopTab_.introduce.id;
    private final static int __ID_backgroundUrl = TopTab_.backgroundUrl.id;
    private final static int __ID_isSelect = TopTab_.isSelect.id;
    private final static int __ID_selecteIcon = TopTab_.selecteIcon.id;
    private final static int __ID_unselecteIcon = TopTab_.unselecteIcon.id;
    private final static int __ID_afterFontColor = TopTab_.afterFontColor.id;
    private final static int __ID_beforeFontColor = TopTab_.beforeFontColor.id;
    private final static int __ID_classify = TopTab_.classify.id;

    /**
     * tx and cursor are the transaction and native cursor handle that ObjectBox supplies, here
     * through Factory.createCursor.
     */
    public TopTabCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopTab_.__INSTANCE, boxStore);
    }

    /**
     * Delegates to the shared id getter and returns whatever key the entity currently holds.
     */
    @Override
    public long getId(TopTab entity) {
        long id = ID_GETTER.getId(entity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        long ll = (long) 0x4000000;
        if (ll > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    /**
     * Writes the entity's properties through the native collect calls and stores the assigned id on it.
     */
    @Override
    public long put(TopTab entity) {
        // A null string gets property id 0, which makes the native side skip that slot, so the
        // field is left absent rather than written.
        String categoryId = entity.getCategoryId();
        int __id8 = categoryId != null ? __ID_categoryId : 0;
        String tabName = entity.getTabName();
        int __id9 = tabName != null ? __ID_tabName : 0;
        String introduce = entity.getIntroduce();
        int __id10 = introduce != null ? __ID_introduce : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        int __id11 = backgroundUrl != null ? __ID_backgroundUrl : 0;

        // Flag 1 opens a put that spans several calls on this cursor; the key argument is 0
        // because only the completing call carries the key.
        collect400000(cursor, 0, 1,
                __id8, categoryId, __id9, tabName, __id10, introduce, __id11, backgroundUrl);
        String selecteIcon = entity.getSelecteIcon();
        int __id6 = selecteIcon != null ? __ID_selecteIcon : 0;
        String unselecteIcon = entity.getUnselecteIcon();
        int __id7 = unselecteIcon != null ? __ID_unselecteIcon : 0;
        String afterFontColor = entity.getAfterFontColor();
        int __id8_2 = afterFontColor != null ? __ID_afterFontColor : 0;
        String beforeFontColor = entity.getBeforeFontColor();
        int __id9_2 = beforeFontColor != null ? __ID_beforeFontColor : 0;
        // Flag 0 continues the same put with the next four string slots. The three calls must run
        // in this order on the same cursor.
        collect400000(cursor, 0, 0,
                __id6, selecteIcon, __id7, unselecteIcon, __id8_2, afterFontColor, __id9_2, beforeFontColor);
        String classify = entity.getClassify();
        int __id5 = classify != null ? __ID_classify : 0;
        // Flag 2 completes the put. It sends the key, the classify string, three long slots (id,
        // tabType, and isSelect as 1 or 0), and unused slots marked with property id 0. A key of 0
        // asks ObjectBox to assign a new id.
        long id = collect313311(cursor, entity.getEntityId(), 2,
                __id5, classify,
                0, null, 0, null, 0, null,
                __ID_id, entity.getId(),
                __ID_tabType, entity.getTabType(),
                __ID_isSelect, entity.isSelect() ? 1L : 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Storing the returned key on the entity means a later put of the same object updates it
        // instead of inserting a second row.
        entity.setEntityId(id);
        long ll = (long) 0x4000000;
        if (ll > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return id;
    }

    /**
     * Holds no state and returns a new TopTabCursor for each transaction and handle it receives.
     */
    @Internal
    static final class Factory implements CursorFactory<TopTab> {

        @Override
        public Cursor<TopTab> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            TopTabCursor topTabCursor = new TopTabCursor(tx, cursor, boxStore);
            for (int i = 0; i < 10; i++) {
            }

            return topTabCursor;
        }
    }
}
