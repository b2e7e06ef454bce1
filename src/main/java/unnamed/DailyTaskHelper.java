/*
 * Lazily created singleton that holds the application context. runDailyTask computes whole days
 * since first install and sends them as one SensorsTracker event, with the key and event name
 * taken from TextResolver.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obraren.tool.statistics.SensorsTracker;
import com.quavafen.callshow.TextResolver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每天第一次上报时执行的任务：上报一次日活及安装天数。
 */
public class DailyTaskHelper {

    private static volatile DailyTaskHelper instance;
    private final Context context;

    private DailyTaskHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DailyTaskHelper getInstance(Context context) {
        // Double-checked locking on a volatile field means only the first caller's context is
        // kept; contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (DailyTaskHelper.class) {
                if (instance == null) {
                    instance = new DailyTaskHelper(context);
                }
            }
        }
        return instance;
    }

    public void runDailyTask() {
        long installDays = 0;
        try {
            long firstInstall = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Integer division truncates: 36 hours after install gives 1 day, and 23 hours gives
            // 0.
            installDays = (System.currentTimeMillis() - firstInstall) / (24L * 60 * 60 * 1000);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, 0 days is reported instead of skipping the
            // event.
            installDays = 0;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(TextResolver.resolveText(""), installDays);
        } catch (JSONException e) {
            return;
        }
        SensorsTracker.trackEvent2(TextResolver.resolveText(""), json);
    }
}
