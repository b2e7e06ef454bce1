/*
 * Contract for sending a JSON tracking event under a key, plus flush.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 功能描述:埋点上报
 */

public interface EventReporter2 {
    void sendEvent(String mobApiKey, JSONObject event);
    void flush();
}
