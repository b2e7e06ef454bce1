/*
 * A single shared Runnable that initializes AppForegroundState only when it does not yet report
 * itself initialized; the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

public final class InitTask implements Runnable {
    public static final InitTask INSTANCE = new InitTask();

    @Override
    public final void run() {
        if (!AppForegroundState.isInitialized()) {
            AppForegroundState.init();
        }
    }

    private InitTask() {
    }

}
