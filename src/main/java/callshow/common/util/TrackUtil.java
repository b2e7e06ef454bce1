package callshow.common.util;

import com.obraren.tool.statistics.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击上报
 */
public final class TrackUtil {

    private TrackUtil() {
    }

    public static void track(String event, String action) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("action", action);
            SensorsTracker.trackEvent2(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
