/*
 * A callback with one method that receives a single result of type T.
 */
package unnamed;

public interface Callback2<T> {
    void onResult(T data);
}
