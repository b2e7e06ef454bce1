/*
 * Generic fetch that takes a Callback2, and any call throws NullPointerException.
 */
package unnamed;

public class Fetcher<T> {
    public Response2 fetch(Callback2<T> callback) {
        throw null;
    }
}
