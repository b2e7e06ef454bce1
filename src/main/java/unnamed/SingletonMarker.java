/*
 * Stateless ObjectMarker implementation with one shared instance; the private constructor prevents
 * any others.
 */
package unnamed;

public final class SingletonMarker implements ObjectMarker {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    private SingletonMarker() {
    }
}
