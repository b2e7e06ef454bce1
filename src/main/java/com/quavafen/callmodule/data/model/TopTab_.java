/*
 * Holds the ObjectBox metadata for the TopTab entity. A static block builds one Property per
 * stored field, plus the cursor factory and the ID getter. The EntityInfo methods hand these
 * shared constants to the library when it opens a box, builds a query or writes a row. Every
 * Property holds __INSTANCE, so the singleton must exist before any of them is created. The flag
 * that marks the object ID goes to entityId, not to id.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.TextResolver;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

public final class TopTab_ implements EntityInfo<TopTab> {
    /**
     * Reads the object ID from a TopTab through getEntityId, so it matches the field named by
     * __ID_PROPERTY.
     */
    @Internal
    static final TopTabIdGetter __ID_GETTER;
    public static final Class<TopTab> __ENTITY_CLASS;
    public static final String __DB_NAME;
    public static final CursorFactory<TopTab> __CURSOR_FACTORY;
    public static final String __ENTITY_NAME;
    public static final Property<TopTab> __ID_PROPERTY;
    public static final TopTab_ __INSTANCE;
    public static final Property<TopTab> afterFontColor;
    public static final Property<TopTab> backgroundUrl;
    public static final Property<TopTab> beforeFontColor;
    public static final Property<TopTab> categoryId;
    public static final Property<TopTab> classify;
    /**
     * Same value that getEntityId returns as a literal; the two must be changed together or the
     * metadata disagrees with itself.
     */
    public static final int __ENTITY_ID = 4;
    public static final Property<TopTab>[] __ALL_PROPERTIES;
    public static final Property<TopTab> id;
    public static final Property<TopTab> entityId;
    public static final Property<TopTab> introduce;
    public static final Property<TopTab> isSelect;
    public static final Property<TopTab> selecteIcon;
    public static final Property<TopTab> tabName;
    public static final Property<TopTab> tabType;
    public static final Property<TopTab> unselecteIcon;
    
    static {
        // Must run first, because every Property constructor below receives __INSTANCE; if it were
        // moved later, each property would capture null as its owner.
        __INSTANCE = new TopTab_();
        __ENTITY_CLASS = TopTab.class;
        __ENTITY_NAME = TextResolver.resolveText("");
        __DB_NAME = TextResolver.resolveText("");
        __CURSOR_FACTORY = new TopTabCursor.Factory();
        __ID_GETTER = new TopTabIdGetter();
        // Arguments are owner, ordinal, model property id, Java type and name. Ordinals run 0 to
        // 12 and property ids 1 to 13, each id one above its ordinal. This int column is ordinary
        // data, not the object ID.
        id = new Property<TopTab>(TopTab_.__INSTANCE, 0, 1, Integer.TYPE, TextResolver.resolveText(""));
        categoryId = new Property<TopTab>(TopTab_.__INSTANCE, 1, 2, String.class, TextResolver.resolveText(""));
        // The extra true marks entityId as the ID property, and the last argument is its database
        // name. It is a long, the type ObjectBox uses for object IDs.
        entityId = new Property<TopTab>(TopTab_.__INSTANCE, 2, 3, Long.TYPE, TextResolver.resolveText(""), true, TextResolver.resolveText(""));
        tabName = new Property<TopTab>(TopTab_.__INSTANCE, 3, 4, String.class, TextResolver.resolveText(""));
        tabType = new Property<TopTab>(TopTab_.__INSTANCE, 4, 5, Integer.TYPE, TextResolver.resolveText(""));
        introduce = new Property<TopTab>(TopTab_.__INSTANCE, 5, 6, String.class, TextResolver.resolveText(""));
        backgroundUrl = new Property<TopTab>(TopTab_.__INSTANCE, 6, 7, String.class, TextResolver.resolveText(""));
        isSelect = new Property<TopTab>(TopTab_.__INSTANCE, 7, 8, Boolean.TYPE, TextResolver.resolveText(""));
        selecteIcon = new Property<TopTab>(TopTab_.__INSTANCE, 8, 9, String.class, TextResolver.resolveText(""));
        unselecteIcon = new Property<TopTab>(TopTab_.__INSTANCE, 9, 10, String.class, TextResolver.resolveText(""));
        afterFontColor = new Property<TopTab>(TopTab_.__INSTANCE, 10, 11, String.class, TextResolver.resolveText(""));
        beforeFontColor = new Property<TopTab>(TopTab_.__INSTANCE, 11, 12, String.class, TextResolver.resolveText(""));
        classify = new Property<TopTab>(TopTab_.__INSTANCE, 12, 13, String.class, TextResolver.resolveText(""));
        // Element i must be the property built with ordinal i, for example index 7 is isSelect, so
        // new properties go at the end with the next ordinal.
        __ALL_PROPERTIES = new Property[] { TopTab_.id, TopTab_.categoryId, TopTab_.entityId, TopTab_.tabName, TopTab_.tabType, TopTab_.introduce, TopTab_.backgroundUrl, TopTab_.isSelect, TopTab_.selecteIcon, TopTab_.unselecteIcon, TopTab_.afterFontColor, TopTab_.beforeFontColor, TopTab_.classify };
        // Points at the property flagged true above, so getIdProperty and TopTabIdGetter refer to
        // the same field.
        __ID_PROPERTY = TopTab_.entityId;
    }
    
    @Override
    public Property<TopTab>[] getAllProperties() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return (Property<TopTab>[])TopTab_.__ALL_PROPERTIES;
    }
    
    @Override
    public CursorFactory<TopTab> getCursorFactory() {
        for (int i = 0; i < 10; ++i) {}
        return TopTab_.__CURSOR_FACTORY;
    }
    
    @Override
    public String getDbName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return TopTab_.__ENTITY_NAME;
    }
    
    @Override
    public Class<TopTab> getEntityClass() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return TopTab_.__ENTITY_CLASS;
    }
    
    @Override
    public int getEntityId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 4;
    }
    
    @Override
    public String getEntityName() {
        for (int i = 0; i < 10; ++i) {}
        return TopTab_.__ENTITY_NAME;
    }
    
    @Override
    public IdGetter<TopTab> getIdGetter() {
        for (int i = 0; i < 10; ++i) {}
        return TopTab_.__ID_GETTER;
    }
    
    @Override
    public Property<TopTab> getIdProperty() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return TopTab_.__ID_PROPERTY;
    }
    
    @Internal
    static final class TopTabIdGetter implements IdGetter<TopTab>
    {
        @Override
        public long getId(final TopTab topTab) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return topTab.getEntityId();
        }
    }
}
