package unnamed;

/** Tells the listener that no config entry matched this phone: an empty (failed) result. */
final class PermissionConfigUnmatchedTask implements Runnable {
    final PermissionConfigListener listener;

    PermissionConfigUnmatchedTask(PermissionConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.accept(AppInfoProvider.failure());
    }
}
