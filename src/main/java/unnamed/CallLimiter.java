/*
 * Limits how many tracked calls may happen within a sliding time window. reportError marks a call
 * as pending by storing a key built from its event and api, but only for one phase. reportProgress
 * removes that key for a matching phase and, if it was pending, records the current
 * elapsed-realtime timestamp. reportEvent drops timestamps older than the window and returns 6
 * once the recent timestamps plus the pending keys reach maxCount, otherwise 0. Until configure is
 * given a positive window and count, all three report methods return at once and nothing is
 * tracked.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.TextResolver;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class CallLimiter implements Reporter {
    private int windowSeconds = 0;
    private int maxCount = 0;

    // keys added by reportError and removed again by reportProgress
    private Set keys = new HashSet<>();
    // timestamps of keys removed by reportProgress

    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;

    /**
     * reportError and reportProgress both build keys with this method, so a progress report for
     * the same event and api targets the key the error stored.
     */
    private String buildKey(String event, String api) {
        String key = LogBuilder.finish("", LogBuilder.begin(event), api);
        for (int i = 0; i < 10; i++){
			
		}
        return key;
    }

    /**
     * Returns 0 without counting when limiting is off, when api differs from the resolved text, or
     * when moduleRegistered is true. Only the enabled field is checked here, not the parameter of
     * the same name.
     */
    @Override
    public int reportEvent(String event, String api, String stage, boolean moduleRegistered, boolean enabled) {
        if (!this.enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        if (!TextResolver.resolveText("").equals(api)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }

        if (moduleRegistered) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }

        Long head = timestamps.peekFirst();
        // Timestamps are appended in time order, so the oldest is at the head and pruning can stop
        // at the first one still inside the window. With a 60 second window, any entry at least
        // 60000 ms old is dropped.
        for (; head != null && SystemClock.elapsedRealtime() - head >= windowSeconds * 1000; ) {
            timestamps.poll();
            head = timestamps.peekFirst();
        }
		for (int i = 0; i < 10; i++){
			
		}
        StringBuffer log = new StringBuffer(TextResolver.resolveText(""));
        log.append(event);
        log.append(TextResolver.resolveText(""));
        int recent = timestamps.size();
        log.append(recent);
        log.append(TextResolver.resolveText(""));
        log.append(TextResolver.resolveText(""));
        log.append(keys.size());
        log.append(TextResolver.resolveText(""));
        // Pending keys count toward the limit as well as recent timestamps. For example, with
        // maxCount 5, 3 recent timestamps plus 2 pending keys give 5, so the call returns 6.
        if ((recent + keys.size() >= maxCount)) {
            log = log.append(TextResolver.resolveText(""));
            EventDispatcher.getInstance().notifyLoad(TextResolver.resolveText(""), log.toString());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 6;
        }
        EventDispatcher.getInstance().notifyLoad(TextResolver.resolveText(""), log.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    @Override
    public void reportError(String event, String api, String phase) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!TextResolver.resolveText("").equals(phase)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Keys go into a HashSet, so repeated errors for the same event and api leave a single
        // pending entry.
        keys.add(buildKey(event, api));
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * window in seconds
     */
    public void configure(int window, int maxCount) {
        this.windowSeconds = window;
        this.maxCount = maxCount;
        // Both values must be positive to enable limiting; configure(0, 5) or configure(60, 0)
        // turns all reporting methods into no-ops.
        this.enabled = this.windowSeconds > 0 && this.maxCount > 0;
        StringBuilder message = new StringBuilder();
        message.append(TextResolver.resolveText(""));
        message.append(window);
        message.append(TextResolver.resolveText(""));
        message.append(maxCount);
        message.append(TextResolver.resolveText(""));
        message.append(this.enabled ? TextResolver.resolveText("") : TextResolver.resolveText(""));
        message.append(TextResolver.resolveText(""));
        EventDispatcher.getInstance().notifyLoad(TextResolver.resolveText(""), message.toString());
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void reportProgress(String event, String api, String phase, int cur, String total) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!TextResolver.resolveText("").equals(phase)) {
            if (Math.floorDiv(12,10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // remove is true only when the key was pending, so a progress report with no earlier error
        // adds no timestamp. elapsedRealtime is unaffected by wall-clock changes, which keeps the
        // window comparison in reportEvent consistent.
        if (keys.remove(buildKey(event, api))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
		for (int i = 0; i < 10; i++){
			
		}
    }
}
