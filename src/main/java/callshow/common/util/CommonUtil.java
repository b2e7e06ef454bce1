package callshow.common.util;

import com.obraren.tool.statistics.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人弹窗的点击上报
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static void track(String event, boolean agreed, int dialogType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("agreed", agreed);
            properties.put("dialog_type", dialogType);
            SensorsTracker.trackEvent2(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
