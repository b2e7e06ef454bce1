/*
 * Push source whose subscribe registers an observer of T or a supertype.
 */
package unnamed;

public interface Observable2<T> {
    void subscribe(Observer2<? super T> observer);
}
