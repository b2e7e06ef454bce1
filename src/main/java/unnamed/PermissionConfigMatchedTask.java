/*
 * The success counterpart of PermissionConfigErrorTask: running it wraps the config map with
 * AppInfoProvider.of and passes the result to the listener. The map is kept by reference, not
 * copied.
 */
package unnamed;

import java.util.Map;

/** Hands the matched config (the selected and all permission lists) to the listener. */
final class PermissionConfigMatchedTask implements Runnable {
    final PermissionConfigListener listener;
    final Map config;

    PermissionConfigMatchedTask(PermissionConfigListener listener, Map config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void run() {
        listener.accept(AppInfoProvider.of(config));
    }
}
