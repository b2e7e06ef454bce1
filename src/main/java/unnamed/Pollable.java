/*
 * Each poll hands out the next value and may throw any checked exception to its caller.
 */
package unnamed;

/** Something values are taken from one at a time. */
public interface Pollable<T> {
    T poll() throws Exception;
}
