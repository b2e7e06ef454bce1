/*
 * ObjectBox entity metadata for ThemeData. It fixes entity id 3, builds one Property descriptor
 * for each of 45 stored fields, and returns these, the id property, the cursor factory and the id
 * getter through the EntityInfo methods the library calls. Each Property points back to the shared
 * __INSTANCE, so static initialisation order matters: __INSTANCE must exist before the
 * descriptors, and __ALL_PROPERTIES and __ID_PROPERTY must come after them. Cursors made by
 * __CURSOR_FACTORY take property ids from these descriptors, and the id getter reads the key
 * stored on an entity.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ThemeData_ implements EntityInfo<ThemeData> {

    /**
     * Class object that getEntityClass hands to ObjectBox as the entity's Java type.
     */
    public static final Class<ThemeData> __ENTITY_CLASS = ThemeData.class;
    public static final String __DB_NAME = TextResolver.resolveText("");
    /**
     * Numeric entity id in the store model, returned by getEntityId; it must match the id the
     * model gives ThemeData, or the store resolves the wrong entity.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = TextResolver.resolveText("");
    /**
     * ObjectBox asks this factory for a ThemeDataCursor each time it opens a native cursor on a
     * box of ThemeData.
     */
    public static final CursorFactory<ThemeData> __CURSOR_FACTORY = new ThemeDataCursor.Factory();

    /**
     * Single instance shared through getIdGetter; it holds no state, so one object serves every
     * caller.
     */
    @Internal
    static final ThemeDataIdGetter __ID_GETTER = new ThemeDataIdGetter();

    /**
     * Must be initialised before the Property fields below, because each one passes this instance
     * as its owning entity; placed after them, they would capture null.
     */
    public static final ThemeData_ __INSTANCE = new ThemeData_();

    /**
     * Key descriptor: ordinal 0, property id 1, type long. The extra true argument marks it as the
     * id property, and the last argument is its database name.
     */
    public static final Property<ThemeData> entityId = new Property<>(__INSTANCE, 0, 1, long.class, TextResolver.resolveText(""),
            true, TextResolver.resolveText(""));
    /**
     * The other descriptors take (owner, ordinal, property id, Java type, name); the ordinal is
     * the position in __ALL_PROPERTIES and the property id here is always ordinal plus one, so id
     * has ordinal 1 and property id 2.
     */
    public static final Property<ThemeData> id = new Property<>(__INSTANCE, 1, 2, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> coverUrl = new Property<>(__INSTANCE, 2, 3, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> detailCoverUrl = new Property<>(__INSTANCE, 3, 4, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> shareUrl = new Property<>(__INSTANCE, 4, 5, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> title = new Property<>(__INSTANCE, 5, 6, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> showTitle = new Property<>(__INSTANCE, 6, 7, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> ringUrl = new Property<>(__INSTANCE, 7, 8, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> videoUrl = new Property<>(__INSTANCE, 8, 9, String.class, TextResolver.resolveText(""));
    /**
     * int-typed fields map to Java int; likeCount, for example, has ordinal 9 and property id 10.
     */
    public static final Property<ThemeData> likeCount = new Property<>(__INSTANCE, 9, 10, int.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> showLikeCount = new Property<>(__INSTANCE, 10, 11, int.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> type = new Property<>(__INSTANCE, 11, 12, int.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> categoryId = new Property<>(__INSTANCE, 12, 13, int.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> status = new Property<>(__INSTANCE, 13, 14, int.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> addType = new Property<>(__INSTANCE, 14, 15, int.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> imageUrl = new Property<>(__INSTANCE, 15, 16, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> author = new Property<>(__INSTANCE, 16, 17, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> templateType = new Property<>(__INSTANCE, 17, 18, int.class, TextResolver.resolveText(""));
    /**
     * Flag fields such as isNew (ordinal 18, property id 19) use the primitive boolean type.
     */
    public static final Property<ThemeData> isNew = new Property<>(__INSTANCE, 18, 19, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> adLabel = new Property<>(__INSTANCE, 19, 20, int.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> path = new Property<>(__INSTANCE, 20, 21, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isLike = new Property<>(__INSTANCE, 21, 22, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isDown = new Property<>(__INSTANCE, 22, 23, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isCurrentTheme = new Property<>(__INSTANCE, 23, 24, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isTheme = new Property<>(__INSTANCE, 24, 25, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isLocal = new Property<>(__INSTANCE, 25, 26, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> coverColor = new Property<>(__INSTANCE, 26, 27, int.class, TextResolver.resolveText(""));
    /**
     * videoDownloadID is typed long, as are entityId and currentPage.
     */
    public static final Property<ThemeData> videoDownloadID = new Property<>(__INSTANCE, 27, 28, long.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isVideoDownloadSuccess = new Property<>(__INSTANCE, 28, 29, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isImageDownloadSuccess = new Property<>(__INSTANCE, 29, 30, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isShowSetShowBtn = new Property<>(__INSTANCE, 30, 31, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> phoneNumber = new Property<>(__INSTANCE, 31, 32, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> ringtone = new Property<>(__INSTANCE, 32, 33, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isSelect = new Property<>(__INSTANCE, 33, 34, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> classifyId = new Property<>(__INSTANCE, 34, 35, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> currentPage = new Property<>(__INSTANCE, 35, 36, long.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isRecordAudio = new Property<>(__INSTANCE, 36, 37, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> adId = new Property<>(__INSTANCE, 37, 38, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> tag = new Property<>(__INSTANCE, 38, 39, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isCurrentWechatTheme = new Property<>(__INSTANCE, 39, 40, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> time = new Property<>(__INSTANCE, 40, 41, int.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> songName = new Property<>(__INSTANCE, 41, 42, String.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> isPlayingRingtone = new Property<>(__INSTANCE, 42, 43, boolean.class, TextResolver.resolveText(""));
    public static final Property<ThemeData> ringtoneHot = new Property<>(__INSTANCE, 43, 44, int.class, TextResolver.resolveText(""));
    /**
     * Last descriptor, with ordinal 44, so the entity has 45 properties counting entityId.
     */
    public static final Property<ThemeData> number = new Property<>(__INSTANCE, 44, 45, int.class, TextResolver.resolveText(""));
    /**
     * Index i in this array must hold the Property whose ordinal is i. The array must also be
     * declared after every descriptor, or it would hold nulls from fields not yet initialised.
     */
    public static final Property<ThemeData>[] __ALL_PROPERTIES = new Property[]{
            entityId,
            id,
            coverUrl,
            detailCoverUrl,
            shareUrl,
            title,
            showTitle,
            ringUrl,
            videoUrl,
            likeCount,
            showLikeCount,
            type,
            categoryId,
            status,
            addType,
            imageUrl,
            author,
            templateType,
            isNew,
            adLabel,
            path,
            isLike,
            isDown,
            isCurrentTheme,
            isTheme,
            isLocal,
            coverColor,
            videoDownloadID,
            isVideoDownloadSuccess,
            isImageDownloadSuccess,
            isShowSetShowBtn,
            phoneNumber,
            ringtone,
            isSelect,
            classifyId,
            currentPage,
            isRecordAudio,
            adId,
            tag,
            isCurrentWechatTheme,
            time,
            songName,
            isPlayingRingtone,
            ringtoneHot,
            number
    };

    /**
     * Same object as entityId, so getIdProperty returns the descriptor flagged as the key.
     */
    public static final Property<ThemeData> __ID_PROPERTY = entityId;

    /**
     * Returns the shared static array itself, so any change a caller makes to its elements is seen
     * by every other user.
     */
    @Override
    public Property<ThemeData>[] getAllProperties() {
        long t = System.currentTimeMillis();
        if (t < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return __ALL_PROPERTIES;
    }

    /**
     * Returns the entityId descriptor through __ID_PROPERTY, the property ObjectBox treats as the
     * key.
     */
    @Override
    public Property<ThemeData> getIdProperty() {
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return __ID_PROPERTY;
    }

    /**
     * One shared ThemeDataCursor.Factory serves every cursor request for this entity.
     */
    @Override
    public CursorFactory<ThemeData> getCursorFactory() {
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return __ENTITY_NAME;
    }

    @Override
    public Class<ThemeData> getEntityClass() {
        int count = 0;

        while (count < 0xA) {
            count++;
        }
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<ThemeData> getIdGetter() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return __ID_GETTER;
    }

    /**
     * Reads the key through ThemeData.getEntityId, the value described by the entityId property; a
     * null entity fails with NullPointerException at that call.
     */
    @Internal
    static final class ThemeDataIdGetter implements IdGetter<ThemeData> {
        @Override
        public long getId(ThemeData entity) {
            for (int i = 0; i < 10; i++) {
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return entity.getEntityId();
        }
    }
}
