// Stand-in for ObjectBox (io.objectbox:objectbox-java 3.7.1): its native library is served for x86-64 only, so a
// BoxStore cannot open on Arm. This in-memory version has only what this app calls.
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

/**
 * The objects of one entity class, kept by id in id order. Like ObjectBox, it stores a copy of each put object (its
 * stored properties only) and hands out copies, so changing an object changes the store only when it is put again.
 */
public class Box<T> {
    private final EntityInfo<T> entityInfo;
    private final Constructor<T> constructor;
    private final Map<Property<T>, Field> fields = new IdentityHashMap<>();
    private final Field idField;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(EntityInfo<T> entityInfo) {
        this.entityInfo = entityInfo;
        try {
            constructor = entityInfo.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(entityInfo.getEntityClass() + " needs a no-argument constructor", e);
        }
        for (Property<T> property : entityInfo.getAllProperties()) {
            fields.put(property, fieldFor(property));
        }
        idField = fields.get(entityInfo.getIdProperty());
    }

    /** Stores the object; an id of 0 gets the next free id, written back into the object. Returns the id. */
    public synchronized long put(T entity) {
        long id = entityInfo.getIdGetter().getId(entity);
        if (id == 0) {
            id = ++lastId;
            try {
                idField.setLong(entity, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        } else if (id > lastId) {
            lastId = id;
        }
        objects.put(id, copy(entity));
        return id;
    }

    /** Removes the stored object with the entity's id; false if there was none. */
    public synchronized boolean remove(T entity) {
        return objects.remove(entityInfo.getIdGetter().getId(entity)) != null;
    }

    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (T object : objects.values()) {
            all.add(copy(object));
        }
        return all;
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Copies of the stored objects that meet the query's conditions, in id order. */
    @Internal
    public synchronized List<T> findMatching(Query<T> query) {
        List<T> found = new ArrayList<>();
        for (T object : objects.values()) {
            if (query.matches(object)) {
                found.add(copy(object));
            }
        }
        return found;
    }

    @Internal
    public synchronized long countMatching(Query<T> query) {
        long count = 0;
        for (T object : objects.values()) {
            if (query.matches(object)) {
                count++;
            }
        }
        return count;
    }

    @Internal
    public synchronized long removeMatching(Query<T> query) {
        long count = 0;
        for (Iterator<T> it = objects.values().iterator(); it.hasNext(); ) {
            if (query.matches(it.next())) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    /** The value of the property in the object, read from its field. */
    @Internal
    public Object valueOf(T object, Property<T> property) {
        try {
            return fields.get(property).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private T copy(T source) {
        try {
            T copy = constructor.newInstance();
            for (Field field : fields.values()) {
                field.set(copy, field.get(source));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The entity field of a property. Its name is the name of the static field that holds the Property in the
     * generated Xxx_ class (the names given to the Property itself may be hidden strings), else the Property's name.
     */
    private Field fieldFor(Property<T> property) {
        String name = property.name;
        for (Field infoField : entityInfo.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(infoField.getModifiers()) && !infoField.getName().startsWith("__")) {
                try {
                    infoField.setAccessible(true);
                    if (infoField.get(null) == property) {
                        name = infoField.getName();
                        break;
                    }
                } catch (IllegalAccessException ignored) {
                    // not readable: not one of the generated Property fields
                }
            }
        }
        for (Class<?> c = entityInfo.getEntityClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalStateException(entityInfo.getEntityClass() + " has no field " + name);
    }
}
