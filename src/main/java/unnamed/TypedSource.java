/*
 * Merges ValueSource of T and Lifecycle2 into one type, adding no members.
 */
package unnamed;

public interface TypedSource<T> extends ValueSource<T>, Lifecycle2 {

}
