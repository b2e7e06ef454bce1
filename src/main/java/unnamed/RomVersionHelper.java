/*
 * A lazy singleton whose getVersionCode reads the config code straight from RomPermissionManager,
 * without using the stored context.
 */
package unnamed;

import android.content.Context;

import com.test.rommatch.util.RomPermissionManager;

/** The ROM version code of the matched permission config (it picks the auto-start guide). */
public final class RomVersionHelper {
    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private static volatile RomVersionHelper instance;
    private final Context context;

    private RomVersionHelper(Context context) {
        this.context = context;
    }

    public static RomVersionHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (RomVersionHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is kept, as its application context. Later
                    // contexts are ignored, and a null context is stored as null.
                    instance = new RomVersionHelper(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public int getVersionCode() {
        return RomPermissionManager.getInstance().getConfigCode();
    }
}
