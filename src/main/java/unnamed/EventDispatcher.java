/*
 * Process-wide fan-out of ad events to a fixed pair of Reporter listeners, a CallLimiter and a
 * FrequencyCapFilter, created once in the constructor. notifyStart forwards to each listener's
 * reportError, and notifyError forwards to reportProgress. tryHandle asks each listener in order
 * and stops at the first positive answer. notifyDisplay pushes per-type settings into each
 * listener. The list is only filled in the constructor and never changed afterwards.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile EventDispatcher instance;
    private ArrayList<Reporter> listeners = new ArrayList<>();

    public EventDispatcher() {
        listeners.add(new CallLimiter());
        listeners.add(new FrequencyCapFilter());
    }

    public static EventDispatcher getInstance() {
        // Reading the field once into a local avoids a second volatile read on the fast path.
        EventDispatcher eventDispatcher = instance;
        if (eventDispatcher == null) {
            synchronized (EventDispatcher.class) {
                // Re-read under the lock so that two threads racing past the first null check
                // create only one dispatcher.
                eventDispatcher = instance;
                if (eventDispatcher == null) {
                    eventDispatcher = new EventDispatcher();
                    instance = eventDispatcher;
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return eventDispatcher;
    }

    public void notifyStart(String actionId, String content, String userID) {
        for (Reporter listener : listeners) {
            listener.reportError(actionId, content, userID);
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void notifyError(String adId, String type, String appKey, int code, String msg) {
        for (Reporter listener : listeners) {
            listener.reportProgress(adId, type, appKey, code, msg);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int tryHandle(String type, String adId, String appKey, boolean isThirdId,
            boolean isRequest) {
        // Listeners are asked in list order, CallLimiter first. The first positive return value
        // wins and later listeners are not consulted. When every listener returns zero or less,
        // the result is 0.
        for (Reporter listener : listeners) {
            int ret = listener.reportEvent(type, adId, appKey, isThirdId, isRequest);
            if (ret > 0) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return ret;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return 0;
    }

    /**
     * Unlike the other notifications, this one never reaches the listeners and ignores both ids.
     */
    public void notifyLoad(String prodID, String adID) {
        TextResolver.resolveText("");
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void notifyDisplay(int adId, int interaction, int callType, List<String> callLimits) {
        // Each listener type gets only the arguments it uses: CallLimiter the id and interaction,
        // FrequencyCapFilter the call type and limit list. A listener of any other type would be
        // skipped.
        for (Reporter listener : listeners) {
            if (listener instanceof CallLimiter) {
                ((CallLimiter) listener).configure(adId, interaction);
            } else if (listener instanceof FrequencyCapFilter) {
                ((FrequencyCapFilter) listener).configure(callType, callLimits);
            }
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
