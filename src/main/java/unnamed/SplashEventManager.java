/*
 * An eagerly created singleton holding one flag, which onClickEyeShown sets and nothing here
 * resets; it also declares the listener interface.
 */
package unnamed;

/** Tracks the splash "click eye" (the small window a splash ad shrinks to): whether it has been shown. */
public final class SplashEventManager {
    private static final SplashEventManager INSTANCE = new SplashEventManager();

    /**
     * volatile, so a write on one thread is seen by reads on other threads.
     */
    private volatile boolean clickEyeShown;

    private SplashEventManager() {
    }

    public static SplashEventManager getInstance() {
        return INSTANCE;
    }

    public void onClickEyeShown() {
        clickEyeShown = true;
    }

    /** Told when the click-eye window may be shown, or why it can't. */
    public interface SplashEventListener {
        void onError(int code);

        void showClickEye();
    }
}
