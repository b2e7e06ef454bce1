package unnamed;

/** Tells the listener that the config could not be read: an empty (failed) result. */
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
