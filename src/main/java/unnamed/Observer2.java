/*
 * Observer callbacks for T values: subscription with a Lifecycle2, items, errors and completion.
 */
package unnamed;

public interface Observer2<T> {

    void onSubscribe(Lifecycle2 onLifecycle);

    void onError(Throwable e);

    void onNext(T t);

    void onComplete();
}
