/*
 * Keeps a running revenue total as a decimal string in the ecpm_revenue SharedPreferences file, so
 * the sum stays exact across restarts. Each call reads the stored total, adds ecpm / 1000 and
 * writes it back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 累计广告收益：每次展示的收益为 ecpm / 1000，累加后回调当前累计值。
 */
public class EcpmRevenueCalculator {

    public interface RevenueCallback {
        void onRevenue(BigDecimal totalRevenue);
    }

    private static final String PREFS = "ecpm_revenue";
    private static final String KEY_TOTAL = "total_revenue";
    private static final EcpmRevenueCalculator INSTANCE = new EcpmRevenueCalculator();

    public static EcpmRevenueCalculator getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized on the singleton so two calls cannot read the same old total and lose an
     * addition. apply() updates the in-memory prefs at once, so the next call sees the new sum.
     * Example: ecpm 12.5 adds 0.012500. A NaN or infinite ecpm makes BigDecimal.valueOf throw.
     */
    public synchronized void accumulateEcpm(double ecpm, RevenueCallback callback) {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        BigDecimal total = new BigDecimal(prefs.getString(KEY_TOTAL, "0"));
        BigDecimal once = BigDecimal.valueOf(ecpm).divide(BigDecimal.valueOf(1000), 6, RoundingMode.HALF_UP);
        total = total.add(once);
        prefs.edit().putString(KEY_TOTAL, total.toPlainString()).apply();
        if (callback != null) {
            callback.onRevenue(total);
        }
    }
}
