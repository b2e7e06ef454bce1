package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdStatisticsHolder {

    private final String packageName;
    public final StatisticsAdBean bean;
    private final long timestamp;

    private AdStatisticsHolder(StatisticsAdBean bean, long currentTimeMillis) {
        this.timestamp = currentTimeMillis;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public static AdStatisticsHolder create(StatisticsAdBean bean) {
        if (bean == null) {
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            return null;
        }
        return new AdStatisticsHolder(bean, System.currentTimeMillis());
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
