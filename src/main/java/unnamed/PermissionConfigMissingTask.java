package unnamed;

/** Tells the listener that no permission config file was found: an empty (failed) result. */
final class PermissionConfigMissingTask implements Runnable {
    final PermissionConfigListener listener;

    PermissionConfigMissingTask(PermissionConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.accept(AppInfoProvider.failure());
    }
}
