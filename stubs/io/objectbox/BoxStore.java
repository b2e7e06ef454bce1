// Stand-in for ObjectBox (io.objectbox:objectbox-java 3.7.1): its native library is served for x86-64 only, so a
// BoxStore cannot open on Arm. This in-memory version has only what this app calls.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

/** The store: one Box per registered entity class, holding its objects in memory for the life of the store. */
public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(info);
            boxes.put(entityClass, box);
        }
        return box;
    }
}
