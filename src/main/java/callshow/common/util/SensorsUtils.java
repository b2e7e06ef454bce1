package callshow.common.util;

import com.obraren.tool.statistics.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面曝光上报
 */
public final class SensorsUtils {

    private SensorsUtils() {
    }

    public static void trackScreenViewStart(String pageName, boolean fromGuide, int pageType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", pageName);
            properties.put("from_guide", fromGuide);
            properties.put("page_type", pageType);
            SensorsTracker.trackEvent2("AppViewScreen", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
