/*
 * Wraps the private SharedPreferences file named after the app's package plus _event_store. The
 * field is package-private, so other classes here read it directly.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 事件上报使用的本地存储。
 */
public class EventStore {
    final SharedPreferences preferences;

    public EventStore(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_event_store", Context.MODE_PRIVATE);
    }
}
