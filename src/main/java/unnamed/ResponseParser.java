/*
 * A generic hook that converts a raw response R into the delivered T.
 */
package unnamed;

/** Turns a raw response into the result a request delivers. */
public interface ResponseParser<T, R> {
    T onResponse(R response);
}
