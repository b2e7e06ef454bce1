/*
 * Generic predicate: accepts returns whether the given value passes the filter.
 */
package unnamed;

public interface ValueFilter<T> {
    boolean accepts(T t);
}
