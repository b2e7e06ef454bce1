/*
 * Supplies the statistics EventFilter: every createStatistics call returns a new UploadEventFilter
 * built with a null argument.
 */
package unnamed;

import android.os.Build;

public class StatisticsProvider {

    public com.xm.ark.statistics.support.EventFilter createStatistics() {
        UploadEventFilter uploadEventFilter = new UploadEventFilter(null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return uploadEventFilter;
    }
}
