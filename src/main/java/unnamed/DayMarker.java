/*
 * Stores in SharedPreferences the time something was shown, and later checks whether that record
 * falls on the current day. Both methods reach storage through the application returned by
 * AdSdkManager; with no application, the check returns false and marking does nothing.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;

import java.util.Calendar;

public class DayMarker {

    private static final String prefsName = TextResolver.resolveText("");

    private static final String dayKey = TextResolver.resolveText("");

    public static boolean isShownToday() {
        if (AdSdkManager.getApplication() != null) {
            long lastDay = AdSdkManager.getApplication()
                    .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .getLong(dayKey, 0);
            // Zero is the default when nothing was marked, so it means not shown.
            if (lastDay == 0) {
                return false;
            }
            // The stored value is epoch milliseconds from markShownToday, read back into a
            // Calendar in the default time zone.
            Calendar recordTime = Calendar.getInstance();
            recordTime.setTimeInMillis(lastDay);
            Calendar now = Calendar.getInstance();
            return now.get(Calendar.DAY_OF_MONTH) == recordTime.get(Calendar.DAY_OF_MONTH);
        }
        return false;
    }

    public static void markShownToday() {
        if (AdSdkManager.getApplication() != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            // apply writes to disk asynchronously, but isShownToday sees the new value in memory
            // at once.
            AdSdkManager.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(dayKey, now)
                    .apply();
        }
    }
}
