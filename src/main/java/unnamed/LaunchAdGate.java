/*
 * Tracks how the app uses the launch activity named by targetClassName and drives a periodic timer
 * tied to it. The first time the target activity resumes, a PeriodicTask starts; each tick records
 * elapsed time and a per-day counter to shared preferences, queues a CacheWriteTask on a
 * background thread, then resets the interval start on the UI thread. The public onActivity
 * methods must be called from activity lifecycle callbacks. Pausing the target raises the daily
 * counter, which restarts at 1 on a new day of the year. Activities whose simple names contain a
 * blockedNames entry don't start a new interval.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Calendar;

public class LaunchAdGate {
    /**
     * Substrings tested against activity simple names; with an empty array isBlockedName returns
     * false for any name.
     */
    public static final String[] blockedNames = new String[0];

    static final String LAUNCH_TAG = TextResolver.resolveText(
            "");

    static {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }

    private SharePrefenceUtils prefs;
    /**
     * Wall-clock millis when the current interval began; 0 means no interval is running, which
     * onActivityResumed checks before starting one.
     */
    private long lastShownTime;
    /**
     * Millis since lastShownTime as of the last refresh; set back to 0 on each tick.
     */
    private long elapsedMillis;
    private PeriodicTask timer;
    /**
     * Number of target-activity pauses within currentDay; both are saved to preferences together.
     */
    private int dailyCount;
    private int currentDay;
    /**
     * Set when onActivityEvent forces a tick for event 0, so that tick clears lastShownTime to 0
     * instead of restarting it at now.
     */
    private boolean skipNextReset;
    private final String targetClassName;
    private final Runnable tickRunnable;

    public LaunchAdGate(String targetName) {
        this.targetClassName = targetName;
        // Built once so TickTask posts the same Runnable instance to the UI thread on every tick.
        this.tickRunnable = () -> this.onTick();
        this.lastShownTime = 0L;
        this.elapsedMillis = 0L;
        this.skipNextReset = false;
        this.prefs = new SharePrefenceUtils(AdSdkManager.getApplication(),
                TextResolver.resolveText(
                                ""));
        this.dailyCount = this.prefs.getInt(
                TextResolver.resolveText(""));
        this.currentDay = this.prefs.getInt(
                TextResolver.resolveText(""));
        // field 6 is the day of the year
        int day = Calendar.getInstance().get(6);
        // A stored count from an earlier day is reset only in memory and reaches preferences at
        // the next saveDailyState; for example stored day 41 with today 42 gives dailyCount 0 and
        // currentDay 42.
        if (this.currentDay != day) {
            this.dailyCount = 0;
            this.currentDay = day;
        }
    }

    private boolean isTargetActivity(Activity activity) {
        // Compares the full canonical name, so a subclass with another name does not match;
        // getCanonicalName returns null for anonymous and local classes, and the equals call then
        // throws NullPointerException.
        boolean target = activity.getClass().getCanonicalName().equals(this.targetClassName);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return target;
    }

    private boolean hasTimer() {
        boolean hasTimer = this.timer != null;

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return hasTimer;
    }

    /**
     * Runs on the timer's thread: it takes elapsed time, rolls the day over without counting,
     * saves, and hands the values to CacheWriteTask on another thread.
     */
    static void onTimerTick(LaunchAdGate game) {
        game.elapsedMillis = game.elapsedSinceLast();
        game.updateDailyCount(false);
        game.saveDailyState();
        CommonCachedExecutors.runInThread(new CacheWriteTask(game.elapsedMillis, game.dailyCount));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * On a new day the count restarts at 1 even when this is not a foreground event, so a tick
     * just after midnight records 1; for example dailyCount 5 on day 41 followed by a call on day
     * 42 gives 1 and day 42.
     */
    private void updateDailyCount(boolean foregroundEvent) {
        int day = Calendar.getInstance().get(6);
        if (this.currentDay == day) {
            if (foregroundEvent) {
                ++this.dailyCount;
            }
        } else {
            this.dailyCount = 1;
            this.currentDay = day;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    private long elapsedSinceLast() {
        // When lastShownTime is 0 this equals the current epoch millis rather than a real
        // interval.
        long l = System.currentTimeMillis() - this.lastShownTime;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return l;
    }

    private void saveDailyState() {
        this.prefs.putInt(
                TextResolver.resolveText(""),
                this.dailyCount);
        this.prefs.putInt(
                TextResolver.resolveText(""),
                this.currentDay);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Uses contains, so an entry matches anywhere in the name, and an empty-string entry would
     * match every name.
     */
    private boolean isBlockedName(String activityName) {
        String[] names = blockedNames;
        int count = names.length;

        for (int index = 0; index < count; ++index) {
            String s = names[index];
            if (activityName.contains(s)) {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                return true;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return false;
    }

    private void onTick() {
        TextResolver.resolveText("");
        // A forced tick from onActivityEvent leaves lastShownTime at 0, so the next resume of a
        // non-blocked activity starts a new interval and resumes the timer.
        if (this.skipNextReset) {
            this.skipNextReset = false;
            this.lastShownTime = 0L;
        } else {
            this.lastShownTime = System.currentTimeMillis();
        }

        this.elapsedMillis = 0L;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void onActivityEvent(Activity activity, int event) {
        // Events that arrive before the target activity has created the timer are ignored.
        if (!this.hasTimer()) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

        } else {
            this.elapsedMillis = this.elapsedSinceLast();
            int spin = 0;
            // Event 0 from a non-blocked activity ends the interval at once by running the timer
            // task now, with skipNextReset set first so the tick zeroes lastShownTime; other event
            // values only refresh elapsedMillis.
            if (event == 0) {
                if (this.isBlockedName(activity.getClass().getSimpleName())) {
                    TextResolver.resolveText("");
                    activity.getClass().getSimpleName();
                    for (; spin < 10; spin++) {
                    }

                    return;
                }

                TextResolver.resolveText("");
                this.skipNextReset = true;
                this.timer.runTask();
            }

            TextResolver.resolveText("");
            long elapsedSeconds = this.elapsedMillis / 1000L;
            for (; spin < 10; spin++) {
            }
            TextResolver.resolveText("");

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

        }
    }

    public void onActivityResumed(Activity activity) {
        // The timer is created once, on the first resume of the target activity, and later resumes
        // reuse it.
        if (this.timer == null && this.isTargetActivity(activity)) {
            this.timer = new PeriodicTask();
            this.timer.start(new LaunchAdGate.TickTask(), 60000L, 180000L);
            TextResolver.resolveText("");
        }

        if (this.hasTimer()) {
            TextResolver.resolveText("");
            // A non-zero lastShownTime means an interval is already running, so only the elapsed
            // time is refreshed.
            if (this.lastShownTime != 0L) {
                this.elapsedMillis = this.elapsedSinceLast();
                TextResolver.resolveText("");
                long elapsedSeconds = this.elapsedMillis / 1000L;
                for (int i = 0; i < 10; i++) {
                }
                TextResolver.resolveText("");
            } else {
                // Otherwise a new interval starts now and the timer resumes, unless the resumed
                // activity is blocked.
                if (!this.isBlockedName(activity.getClass().getSimpleName())) {
                    this.lastShownTime = System.currentTimeMillis();
                    if (this.timer != null) {
                        this.timer.resume();
                    }

                    TextResolver.resolveText("");
                } else {
                    TextResolver.resolveText("");
                }
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void onActivityPaused(Activity activity) {
        if (!this.isTargetActivity(activity)) {
            for (int i = 0; i < 10; i++) {
            }
        } else {
            // Only pauses of the target activity count toward the daily total, and each one is
            // saved at once.
            this.updateDailyCount(true);
            this.saveDailyState();

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }
    }

    /**
     * Work for each timer tick: it saves state through onTimerTick on the timer's thread, then
     * posts tickRunnable so the interval reset runs on the UI thread.
     */
    private class TickTask implements Runnable {
        TickTask() {
        }

        @Override
        public void run() {
            LaunchAdGate.onTimerTick(LaunchAdGate.this);
            ThreadUtils.runInUIThread(LaunchAdGate.this.tickRunnable);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    }
}
