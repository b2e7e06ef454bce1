/*
 * Only a namespace for the guide's listener types; the private constructor keeps it from being
 * instantiated.
 */
package unnamed;

/** Holds the listener types of the accessibility guide. */
public final class ListenerHolder {

    private ListenerHolder() {
    }

    /** Told how the guide ended. */
    public interface ResultListener {
        void onResult(boolean success);
    }
}
