/*
 * Builds one call_info event holding the missed flag, the milliseconds from ringStartTime to now,
 * and whether a number was present, without including the number itself.
 */
package unnamed;

import com.obraren.tool.statistics.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 来电结束后上报通话信息（号码是否接听、响铃时长）。
 */
public class CallInfoReporter {

    public void report(String phoneNumber, boolean missed, long ringStartTime) {
        JSONObject json = new JSONObject();
        try {
            json.put("missed", missed);
            json.put("ring_duration", System.currentTimeMillis() - ringStartTime);
            json.put("has_number", phoneNumber != null && !phoneNumber.isEmpty());
        } catch (JSONException e) {
            // A JSON error drops the whole event rather than sending it partly filled.
            return;
        }
        SensorsTracker.trackEvent2("call_info", json);
    }
}
