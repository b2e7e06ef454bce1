/*
 * Static ObjectBox metadata for CallLogEntity: the property descriptors, the id property, the id
 * getter and the cursor factory. All of these are built once in the static block and served by the
 * EntityInfo getters. CallLogEntityCursor reads its property ids from here.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.TextResolver;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CallLogEntity_ implements EntityInfo<CallLogEntity> {
    public static final String __DB_NAME = TextResolver.resolveText("");
    public static final String __ENTITY_NAME = TextResolver.resolveText("");
    /**
     * Numeric id of this entity in the store model.
     */
    public static final int __ENTITY_ID = 1;
    public static final CursorFactory<CallLogEntity> __CURSOR_FACTORY;
    @Internal
    static final CallLogEntityIdGetter __ID_GETTER;
    public static final Property<CallLogEntity> id;
    public static final Property<CallLogEntity> callId;
    public static final Property<CallLogEntity> name;
    public static final Property<CallLogEntity> number;
    public static final Property<CallLogEntity> date;
    public static final Property<CallLogEntity> time;
    public static final Property<CallLogEntity> type;
    public static final Property<CallLogEntity>[] __ALL_PROPERTIES;
    public static final Property<CallLogEntity> __ID_PROPERTY;
    public static final Class<CallLogEntity> __ENTITY_CLASS;
    public static final CallLogEntity_ __INSTANCE;

    static {
        // Creating the nested Factory does not load CallLogEntityCursor, so the cursor's static
        // reads of these fields happen only after this block has finished.
        __CURSOR_FACTORY = new CallLogEntityCursor.Factory();
        __ID_GETTER = new CallLogEntityIdGetter();
        // The instance is made before the properties because every Property takes it as its owner.
        __INSTANCE = new CallLogEntity_();
        // The arguments are owner, ordinal, property id, type and name; the extra true marks id as
        // the id property. Ordinals run from 0 to 6 and ids from 1 to 7, in the same order as
        // __ALL_PROPERTIES.
        id = new Property<>(__INSTANCE, 0, 1, long.class, TextResolver.resolveText(""), true, TextResolver.resolveText(""));
        callId = new Property<>(__INSTANCE, 1, 2, long.class, TextResolver.resolveText(""));
        name = new Property<>(__INSTANCE, 2, 3, String.class, TextResolver.resolveText(""));
        number = new Property<>(__INSTANCE, 3, 4, String.class, TextResolver.resolveText(""));
        date = new Property<>(__INSTANCE, 4, 5, long.class, TextResolver.resolveText(""));
        time = new Property<>(__INSTANCE, 5, 6, long.class, TextResolver.resolveText(""));
        type = new Property<>(__INSTANCE, 6, 7, int.class, TextResolver.resolveText(""));
        // The array order must match the ordinals given above.
        __ALL_PROPERTIES = new Property[]{id, callId, name, number, date, time, type};
        __ID_PROPERTY = id;
        __ENTITY_CLASS = CallLogEntity.class;
    }

    @Override
    public Property<CallLogEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CallLogEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CallLogEntity> getIdGetter() {
        // Lets ObjectBox read an entity's id without a cursor; it simply calls getId.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CallLogEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CallLogEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class CallLogEntityIdGetter implements IdGetter<CallLogEntity> {
        @Override
        public long getId(CallLogEntity entity) {
            return entity.getId();
        }
    }
}
