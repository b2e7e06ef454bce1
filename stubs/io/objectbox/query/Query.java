// Stand-in for ObjectBox (io.objectbox:objectbox-java 3.7.1): its native library is served for x86-64 only, so a
// BoxStore cannot open on Arm. This in-memory version has only what this app calls.
package io.objectbox.query;

import java.util.List;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;

/** A built query, run against the Box's current objects each time it is used. */
public class Query<T> {
    static final class Condition<T> {
        final Property<T> property;
        final Predicate<Object> test;

        Condition(Property<T> property, Predicate<Object> test) {
            this.property = property;
            this.test = test;
        }
    }

    private final Box<T> box;
    private final List<Condition<T>> conditions;

    Query(Box<T> box, List<Condition<T>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public List<T> find() {
        return box.findMatching(this);
    }

    public T findFirst() {
        List<T> found = box.findMatching(this);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return box.countMatching(this);
    }

    /** Removes the matching objects from the Box; returns how many. */
    public long remove() {
        return box.removeMatching(this);
    }

    /** Whether the object meets every condition. */
    public boolean matches(T object) {
        for (Condition<T> condition : conditions) {
            if (!condition.test.test(box.valueOf(object, condition.property))) {
                return false;
            }
        }
        return true;
    }
}
