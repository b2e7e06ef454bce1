/*
 * Gives an RxJava Flowable a key that is fixed at construction and may be null.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public abstract class KeyedFlowable<K, T> extends io.reactivex.Flowable<T> {
    final K key;

    protected KeyedFlowable(@Nullable K key) {
        this.key = key;
    }
}
