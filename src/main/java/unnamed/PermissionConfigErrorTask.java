/*
 * Being a Runnable lets the config loader choose where the listener gets called; running it passes
 * AppInfoProvider.failure() to the listener.
 */
package unnamed;

/** Tells the listener that no config was had (no file, no entry for this phone, or it could not be read): an empty (failed) result. */
final class PermissionConfigErrorTask implements Runnable {
    final PermissionConfigListener listener;

    PermissionConfigErrorTask(PermissionConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.accept(AppInfoProvider.failure());
    }
}
