/*
 * Wraps one private SharedPreferences file chosen by name; the same name opens the same file from
 * any context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称区分的一份本地存储。
 */
public class AlarmScheduler {
    final SharedPreferences preferences;

    public AlarmScheduler(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
