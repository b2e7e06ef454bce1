// Stand-in for ObjectBox (io.objectbox:objectbox-java 3.7.1): its native library is served for x86-64 only, so a
// BoxStore cannot open on Arm. This in-memory version has only what this app calls.
package io.objectbox.internal;

/** Reads the id of an entity (generated per entity class). */
public interface IdGetter<T> {
    long getId(T object);
}
