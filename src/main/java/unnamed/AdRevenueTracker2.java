/*
 * Keeps a daily tally of ad shows and summed eCPM in an MMKV store, inside a lazily created
 * singleton. loadAd turns the loader's eCPM into a BigDecimal through accumulateEcpm, which calls
 * back at once on the same thread. Under the write lock, the callback does several things in turn:
 * it resets the counters when the saved day is not today, adds the new value and derives a current
 * figure. It reports that figure only when it differs from the previous one, then saves everything
 * as JSON. The constructor restores the last saved stats.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.TextResolver;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告统计
 *
 */
public class AdRevenueTracker2 implements AdRequester {

    private static final String placeholderText = TextResolver.resolveText("");

    static {
        TextResolver.resolveText("");
    }

    //记录日期的缓存键
    private static final String lastDateKey = TextResolver.resolveText("");;
    //上次缓存广告日期
    private String lastDay;
    // 累计ECPM
    private BigDecimal totalArpu;
    // ARPU统计
    private BigDecimal lastEcpm;
    // 广告展示次数
    private int showCount = 0;

    private static final String statsKey = TextResolver.resolveText("");;

    /**
     * Only the write lock is ever taken, so it just serializes updates made from loadAd callbacks.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * SimpleDateFormat is not thread-safe; inside loadAd it is only used while the write lock is
     * held.
     */
    private final SimpleDateFormat dayFormat =
            new SimpleDateFormat(TextResolver.resolveText(""), Locale.getDefault());
    private final MMKV store =
            MMKVUtils.mmkvWithID(TextResolver.resolveText(""));

    /**
     * It is private so that only InstanceHolder creates it. Its fields stay untouched when the
     * stored string is empty or parses to null.
     */
    private AdRevenueTracker2() {
        String raw = store.getString(TextResolver.resolveText(""), null);
        if (!TextUtils.isEmpty(raw)) {
            StoredStats stats = JSON.parseObject(raw, StoredStats.class);
            if (stats != null) {
                showCount = stats.showCount;
                // The names cross over here, but the mapping matches the argument order later
                // passed to StoredStats.toJson, so values round-trip into the same fields.
                totalArpu = new BigDecimal(stats.totalEcpm);
                lastEcpm = new BigDecimal(stats.totalArpu);
                lastDay = stats.dayArpu;
            }
        }
        // Defaults to zero when nothing was restored, so the add and compareTo calls in loadAd
        // never see null.
        if (totalArpu == null) totalArpu = new BigDecimal(0);
        if (lastEcpm == null) lastEcpm = new BigDecimal(0);
    }

    // 首次记录的日期是否为今天（无记录时写入今天）
    private boolean isTodayRecorded() {
        // The first date is written once and never replaced here, so on any later day this returns
        // false and loadAd skips the callback.
        String lastTime = store.getString(lastDateKey, null);
        if (TextUtils.isEmpty(lastTime)) {
            store.putString(lastDateKey, dayFormat.format(System.currentTimeMillis()));

            return true;
        }
        return lastTime.equals(dayFormat.format(System.currentTimeMillis()));
    }

    // 是否同一天
    private boolean isSameDay(String date) {
        // A null or empty date, as on a first run with nothing saved, counts as a different day
        // and triggers the reset in loadAd.
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return date.equals(dayFormat.format(System.currentTimeMillis()));
    }


    public static AdRevenueTracker2 getInstance() {
        return InstanceHolder.INSTANCE;
    }


    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public void loadAd(AdLoader adLoader, ResultCallback callback) {
        // A null loader is ignored, and no callback is made.
        if (adLoader == null) return;
        final String positionId = adLoader.getPositionId();
        // The lambda runs synchronously within accumulateEcpm, so the lock is taken and released
        // before loadAd returns.
        accumulateEcpm(adLoader.getEcpm(), ecpmAccumulative -> {
            lock.writeLock().lock();
            try {
                TextResolver.resolveText("");
                String logText = TextResolver.resolveText("") + ecpmAccumulative;
                // 新的一天，清空数据
                if (!isSameDay(lastDay)) {
                    showCount = 0;
                    totalArpu = new BigDecimal(0);
                    lastEcpm = new BigDecimal(0);
                }
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                totalArpu.toString();
                TextResolver.resolveText("");
                lastEcpm.toString();
                // 广告展示次数+1
                showCount++;
                // 累计ECPM
                totalArpu = totalArpu.add(ecpmAccumulative);
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                totalArpu.toString();
                // 当前ARPU
                BigDecimal currentArpu = totalArpu.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
                TextResolver.resolveText("");
                currentArpu.toString();
                // onResult接口回调
                if (isTodayRecorded()) {
                    TextResolver.resolveText("");
                    // compareTo ignores scale, so 0.250 and 0.25 count as equal and no callback
                    // fires. After a reset the previous value is zero, so any positive figure
                    // fires.
                    if (currentArpu.compareTo(lastEcpm) != 0) {
                        TextResolver.resolveText("");
                        if (null != callback) {
                            callback.onResult(currentArpu.toString());
                        }
                    }
                } else {
                    TextResolver.resolveText("");
                }
                // 保存本次ARPU用于下次比较
                TextResolver.resolveText("");
                // This keeps the figure so the next call can detect a change.
                lastEcpm = currentArpu;
                // 缓存日期
                lastDay = dayFormat.format(System.currentTimeMillis());
                // 保存本次计算的数据
                String data = StoredStats.toJson(showCount, totalArpu.toString(), lastEcpm.toString(), lastDay);
                // The stats are saved after every show so the tally survives restarts.
                store.putString(statsKey, data);
            } finally {
                // The finally block releases the lock even if JSON building or the MMKV write
                // throws.
                lock.writeLock().unlock();
            }
        });
    }

    /**
     * BigDecimal.valueOf uses the double's canonical string, so 0.1 becomes exactly 0.1 rather
     * than its binary expansion. A null callback throws NullPointerException.
     */
    public void accumulateEcpm(double ecpm,DecimalCallback callback){
        BigDecimal valueDecimal = BigDecimal.valueOf(ecpm);
        callback.onValue(valueDecimal);
    }


    /**
     * This method does nothing; results reach only the callback passed to loadAd.
     */
    @Override
    public void setListener(ResultCallback callback) {
    }


    // 保存数据
    private static class StoredStats {
        // 累计ECPM
        @JSONField(name = "accumulativeEcpm")
        public String totalEcpm;
        // 累计ARPU
        @JSONField(name = "accumulativeARPU")
        public String totalArpu;
        // 展示次数
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        // 缓存ARPU统计日期
        @JSONField(name = "cacheDayARPU")
        public String dayArpu;

        /**
         * The JSONField annotations rename each field, so the stored keys differ from the Java
         * names.
         */
        public static String toJson(int showCount, String totalEcpm, String totalArpu, String dayArpu) {
            StoredStats stats = new StoredStats();
            stats.showCount = showCount;
            stats.totalEcpm = totalEcpm;
            stats.totalArpu = totalArpu;
            stats.dayArpu = dayArpu;
            return JSON.toJSONString(stats);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen only once across threads.
     */
    private static class InstanceHolder {
        private static final AdRevenueTracker2 INSTANCE = new AdRevenueTracker2();
    }

    public interface DecimalCallback {
        void onValue(BigDecimal value);
    }

}
