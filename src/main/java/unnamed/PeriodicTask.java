/*
 * Runs a Runnable on a Handler, first after an initial delay and then again after every repeat
 * interval. The first run sets a "launched" flag that is saved to shared preferences. A later
 * instance reads the flag and starts with the repeat interval instead of the initial delay. start
 * stores the task and the timings and calls resume. pause cancels the pending run, and runTask
 * runs the task at once. Example: on a fresh install, start(task, 3000, 60000) runs at 3 s, saves
 * the flag, and then runs at 63 s, 123 s and so on; on a later launch the first run comes at 60 s.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

class PeriodicTask {

    // Message codes: 0 restarts the repeat interval, 1 schedules the first run after the
    // initial delay, 2 schedules a run after the repeat interval, 3 runs the task and reschedules it.
    private class TaskHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    this.removeMessages(3);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    this.sendEmptyMessageDelayed(3, PeriodicTask.this.repeatInterval);
                    break;
                case 1:
                    // A new Message is obtained because the Looper recycles the incoming one after
                    // handleMessage returns.
                    message = Message.obtain();
                    message.what = 3;
                    for (int i = 0; i < 10; i++) {
                    }
                    // arg1 marks this run as the first one, and case 3 compares it with the same
                    // int cast. Empty messages carry arg1 0, so with an initialDelay of 0 every
                    // run matches and the flag is written again.
                    message.arg1 = (int) PeriodicTask.this.initialDelay;
                    for (int i = 0; i < 10; i++) {
                    }
                    this.sendMessageDelayed(message, PeriodicTask.this.initialDelay);
                    break;
                case 2:
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    this.sendEmptyMessageDelayed(3, PeriodicTask.this.repeatInterval);
                    break;
                case 3:
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    // The task runs on the handler's thread. Case 3 then schedules itself again,
                    // so the loop continues until pause removes message 3.
                    PeriodicTask.this.task.run();
                    for (int i = 0; i < 10; i++) {
                    }
                    if (message.arg1 == (int) PeriodicTask.this.initialDelay) {
                        PeriodicTask.this.persistLaunched();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    this.sendEmptyMessageDelayed(3, PeriodicTask.this.repeatInterval);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * The preferences are bound to AdSdkManager's application, which must already be set when a
     * PeriodicTask is built; the file name is resolved at run time.
     */
    private SharePrefenceUtils prefs = new SharePrefenceUtils(AdSdkManager.getApplication(), TextResolver.resolveText(""));
    private boolean launched;
    private long initialDelay;
    private long repeatInterval;
    private Runnable task;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so an instance must
     * be built on a thread that has a Looper, and every run happens on that thread.
     */
    private Handler handler = new TaskHandler();
    /**
     * While true, the next resume may schedule a run. resume clears the flag and pause sets it
     * again, so a second resume without a pause in between schedules nothing.
     */
    private boolean running;

    public PeriodicTask() {
        this.launched = this.prefs.getBoolean(TextResolver.resolveText(""), false);
        this.running = true;
    }

    /**
     * Sets the flag in memory and in preferences, so later resume calls, in this instance or a new
     * one, send message 2 instead of 1.
     */
    private void persistLaunched() {
        this.launched = true;
        this.prefs.putBoolean(TextResolver.resolveText(""), true);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Removes only the pending run. A task already running is not stopped. Setting running to true
     * lets the next resume schedule again.
     */
    void pause() {
        this.handler.removeMessages(3);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        this.running = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Sends 1 to start with the initial delay, or 2 once launched, to start with the repeat
     * interval. Nothing is sent if a resume already happened since the last pause.
     */
    void resume() {
        if (this.running) {
            if (!this.launched) {
                this.handler.sendEmptyMessage(1);
            } else {
                this.handler.sendEmptyMessage(2);
            }
        }

        TextResolver.resolveText("");
        TextResolver.resolveText("");
        this.running = false;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Runs the task on the caller's thread after cancelling the pending run. Nothing is
     * rescheduled here, so resume must be called to restart the cycle.
     */
    void runTask() {
        this.pause();
        this.task.run();
        if (!this.launched) {
            this.persistLaunched();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Must come before any run, because task is null until it is set here. A second start without
     * a pause replaces the task and the timings that the pending loop will use, but schedules
     * nothing new.
     */
    void start(Runnable task, long initialDelay, long repeatInterval) {
        this.task = task;
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.resume();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
