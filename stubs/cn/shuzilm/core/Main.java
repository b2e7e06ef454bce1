// Stand-in for the Shumeng device-ID SDK (cn.shuzilm.core, not served by any registry): only what this app calls; it has no IDs to give.
package cn.shuzilm.core;

import android.content.Context;

public final class Main {
    private Main() {
    }

    public static void init(Context context, String key) {
    }

    public static void setConfig(String key, String value) {
    }

    /** No device-ID service here: the answer is empty. */
    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}
