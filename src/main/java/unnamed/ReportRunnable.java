/*
 * Stateless shared Runnable: each run sends one StatsReporter event from two resolved strings,
 * with the first one suffixed by "false".
 */
package unnamed;

import com.rn.io.utils.DailyTaskScheduler;
import com.rn.io.utils.StatsReporter;
import com.quavafen.callshow.TextResolver;

public final class ReportRunnable implements Runnable {
    public static final ReportRunnable INSTANCE = new ReportRunnable();

    @Override
    public final void run() {
    int countTry  = DailyTaskScheduler.MODE_NONE;
        StatsReporter.reportEvent(TextResolver.resolveText("") + false, TextResolver.resolveText(""));
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private ReportRunnable() {
    }
}
