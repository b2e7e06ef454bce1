// Stand-in for ObjectBox (io.objectbox:objectbox-java 3.7.1): its native library is served for x86-64 only, so a
// BoxStore cannot open on Arm. This in-memory version has only what this app calls.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Collects the model and the entity infos that MyObjectBox registers, then opens the BoxStore. */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    /** The context names where ObjectBox keeps its files; this store keeps its data in memory, so it needs none. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
