/*
 * A single-method callback; each implementation decides what to do with a result.
 */
package unnamed;

/** Receives one result. */
public interface ResultConsumer<T> {
    void accept(T value);
}
