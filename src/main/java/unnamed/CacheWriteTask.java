/*
 * Runnable that stores the elapsed time and count captured at construction into the
 * launch_ad_gate_cache preferences. It writes nothing if AdSdkManager has no application yet.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.core.AdSdkManager;

/**
 * 在后台线程把开屏广告计时状态（距上次展示的时长、当日次数）写入本地缓存。
 */
public class CacheWriteTask implements Runnable {
    private final long elapsedMillis;
    private final int dailyCount;

    public CacheWriteTask(long elapsedMillis, int dailyCount) {
        this.elapsedMillis = elapsedMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        Context context = AdSdkManager.getApplication();
        if (context == null) {
            return;
        }
        // apply updates the in-memory values at once and writes to disk asynchronously, so this
        // task does not wait for the write.
        context.getSharedPreferences("launch_ad_gate_cache", Context.MODE_PRIVATE).edit()
                .putLong("elapsed_millis", elapsedMillis)
                .putInt("daily_count", dailyCount)
                .apply();
    }
}
