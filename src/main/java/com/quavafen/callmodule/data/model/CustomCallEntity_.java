/*
 * Describes CustomCallEntity to ObjectBox: its entity id 2, its eleven properties with their
 * ordinals and property ids, which property is the id, and the objects the store uses to read ids
 * and open cursors. Everything is built once in the static block, and every EntityInfo getter
 * returns one of those singletons. CustomCallEntityCursor reads its property ids and shared id
 * getter from the fields here, so the two classes must agree on the property list.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CustomCallEntity_ implements EntityInfo<CustomCallEntity> {
    public static final String __DB_NAME = TextResolver.resolveText("");
    public static final String __ENTITY_NAME = TextResolver.resolveText("");
    /**
     * getEntityId returns the literal 2 instead of reading this field, so both must change
     * together.
     */
    public static final int __ENTITY_ID = 2;
    public static final CursorFactory<CustomCallEntity> __CURSOR_FACTORY;
    /**
     * This field is package-private so that CustomCallEntityCursor can share the same getter
     * instance.
     */
    @Internal
    static final CustomCallEntityIdGetter __ID_GETTER;
    /**
     * Each Property records its ordinal, which is its index in __ALL_PROPERTIES, and its property
     * id. The property id is the number CustomCallEntityCursor passes to the native collect calls.
     */
    public static final Property<CustomCallEntity> id;
    public static final Property<CustomCallEntity> acceptWay;
    public static final Property<CustomCallEntity> acceptRes;
    public static final Property<CustomCallEntity> rejectRes;
    public static final Property<CustomCallEntity> acceptPath;
    public static final Property<CustomCallEntity> rejectPath;
    public static final Property<CustomCallEntity> wayId;
    public static final Property<CustomCallEntity> btnId;
    public static final Property<CustomCallEntity> centerRes;
    public static final Property<CustomCallEntity> centerPath;
    public static final Property<CustomCallEntity> type;
    /**
     * Index i must hold the property built with ordinal i. For example, type has ordinal 10 and is
     * the last element.
     */
    public static final Property<CustomCallEntity>[] __ALL_PROPERTIES;
    public static final Property<CustomCallEntity> __ID_PROPERTY;
    public static final Class<CustomCallEntity> __ENTITY_CLASS;
    public static final CustomCallEntity_ __INSTANCE;

    static {
        __CURSOR_FACTORY = new CustomCallEntityCursor.Factory();
        __ID_GETTER = new CustomCallEntityIdGetter();
        // This must be assigned before the Property constructors run, because each one receives it
        // as its owning entity. If it were moved below them, they would receive null.
        __INSTANCE = new CustomCallEntity_();
        // Only this property passes isId true, which marks it as the id property. It also takes a
        // separate database-name argument that the other properties do not.
        id = new Property<>(__INSTANCE, 0, 1, long.class, TextResolver.resolveText(""), true, TextResolver.resolveText(""));
        acceptWay = new Property<>(__INSTANCE, 1, 2, int.class, TextResolver.resolveText(""));
        acceptRes = new Property<>(__INSTANCE, 2, 3, int.class, TextResolver.resolveText(""));
        rejectRes = new Property<>(__INSTANCE, 3, 4, int.class, TextResolver.resolveText(""));
        // These are string properties, and the cursor leaves them unset when the entity holds
        // null.
        acceptPath = new Property<>(__INSTANCE, 4, 5, String.class, TextResolver.resolveText(""));
        rejectPath = new Property<>(__INSTANCE, 5, 6, String.class, TextResolver.resolveText(""));
        wayId = new Property<>(__INSTANCE, 6, 7, int.class, TextResolver.resolveText(""));
        btnId = new Property<>(__INSTANCE, 7, 8, int.class, TextResolver.resolveText(""));
        centerRes = new Property<>(__INSTANCE, 8, 9, int.class, TextResolver.resolveText(""));
        centerPath = new Property<>(__INSTANCE, 9, 10, String.class, TextResolver.resolveText(""));
        type = new Property<>(__INSTANCE, 10, 11, int.class, TextResolver.resolveText(""));
        __ALL_PROPERTIES = new Property[]{id, acceptWay, acceptRes, rejectRes, acceptPath, rejectPath, wayId, btnId, centerRes, centerPath, type};
        // Points to the same object as id, so getIdProperty and the array share one Property.
        __ID_PROPERTY = id;
        __ENTITY_CLASS = CustomCallEntity.class;
    }

    @Override
    public Property<CustomCallEntity>[] getAllProperties() {
        Property<CustomCallEntity>[] properties = __ALL_PROPERTIES;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return properties;
    }

    @Override
    public Property<CustomCallEntity> getIdProperty() {
        Property<CustomCallEntity> property = __ID_PROPERTY;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return property;
    }

    @Override
    public IdGetter<CustomCallEntity> getIdGetter() {
        CustomCallEntityIdGetter getter = __ID_GETTER;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return getter;
    }

    @Override
    public CursorFactory<CustomCallEntity> getCursorFactory() {
        CursorFactory<CustomCallEntity> factory = __CURSOR_FACTORY;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return factory;
    }

    @Override
    public String getDbName() {
        String name = __ENTITY_NAME;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return name;
    }

    @Override
    public Class<CustomCallEntity> getEntityClass() {
        Class<CustomCallEntity> entityClass = __ENTITY_CLASS;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return entityClass;
    }

    @Override
    public String getEntityName() {
        String name = __ENTITY_NAME;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }

    @Override
    public int getEntityId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 2;
    }

    @Internal
    static final class CustomCallEntityIdGetter implements IdGetter {

        @Override
        public long getId(Object object) {
            // The untyped overload casts its argument and delegates to the typed one, so passing
            // anything other than a CustomCallEntity throws ClassCastException.
            long id = this.getId((CustomCallEntity) object);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return id;
        }

        public long getId(CustomCallEntity entity) {
            // Reads the id that CustomCallEntityCursor.put sets on the entity after each write.
            long id = entity.getId();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return id;
        }
    }
}
