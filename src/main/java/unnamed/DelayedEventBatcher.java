/*
 * Collects report events in an EventQueue and flushes them on a handler 15 seconds after the first
 * unflushed event, coalescing any further requests into that one pending flush. The constructor
 * initialises the queue and checks it with a threshold of 1 before arming the first timer.
 * sendEvent queues an event, checks a threshold of 20 and arms the timer; run clears the scheduled
 * flag and flushes. The volatile scheduled flag is the only state shared between callers and the
 * handler thread, so at most one delayed run is pending at a time.
 */
package unnamed;

import static com.quavafen.callshow.TextResolver.resolveText;

import android.os.Build;
import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class DelayedEventBatcher implements EventReporter2, Runnable, Marker {
    public DelayedEventBatcher(ReportConfig reportConfig) {
        // The queue receives this instance, so it can call back into the batcher.
        this.queue = new EventQueue(reportConfig, this);
        this.handler = AdConfig.createHandler(resolveText(""), null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        queue.init();
        // A threshold of 1 lets anything already restored by init be handled at once, before the
        // first timer runs.
        queue.checkThreshold(1);
        scheduleFlush(1);
    }

    /**
     * True from the moment a delayed run is posted until run starts; volatile so a write on the
     * handler thread is visible to callers of scheduleFlush on other threads.
     */
    private volatile boolean scheduled;

    /**
     * 15 s, i.e. 15000 ms.
     */
    private final static long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);

    private final EventQueue queue;

    private Handler handler;

    @Override
    public void run() {
        // Cleared before flushing, so an event sent while the flush runs can post a fresh timer
        // rather than being dropped until the next unrelated event.
        scheduled = false;
        queue.flush();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void flush() {
        queue.flush();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void sendEvent(String eventName, JSONObject jSONObject) {
        queue.addEvent(eventName, jSONObject);
        // Lets the queue act once 20 events are pending, without waiting out the timer.
        queue.checkThreshold(20);
        scheduleFlush(3);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void recordEvent(JSONObject jSONObject) {
        queue.record(jSONObject);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The argument is not read: every call uses the same 15 s delay, and a call while a run is
     * already pending does nothing.
     */
    public void scheduleFlush(int i) {
        resolveText("");
        AdConfig.isDebug();
        if (scheduled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        scheduled = true;
        resolveText("");
        AdConfig.isDebug();
        handler.postDelayed(this, FLUSH_DELAY_MILLIS);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
