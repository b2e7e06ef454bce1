// Stand-in for ObjectBox (io.objectbox:objectbox-java 3.7.1): its native library is served for x86-64 only, so a
// BoxStore cannot open on Arm. This in-memory version has only what this app calls.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;

/** Collects the conditions of a query; conditions given one after another must all hold. */
public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Query.Condition<T>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return add(property, v -> v instanceof Boolean && (Boolean) v == value);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(property, v -> v instanceof Number && ((Number) v).longValue() == value);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(property, v -> v instanceof String && (order == StringOrder.CASE_INSENSITIVE
                ? ((String) v).equalsIgnoreCase(value) : v.equals(value)));
    }

    /** Conditions are combined with AND already; kept for the callers that say so. */
    public QueryBuilder<T> and() {
        return this;
    }

    /**
     * The builder stays open after build(), and the Query takes a copy of the conditions.
     * ObjectBox closes its QueryBuilder when build() is called.
     */
    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions));
    }

    private QueryBuilder<T> add(Property<T> property, Predicate<Object> test) {
        conditions.add(new Query.Condition<>(property, test));
        return this;
    }
}
