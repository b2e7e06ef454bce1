package callshow.common.bean;

import com.obraren.tool.statistics.SensorsTracker;
import com.quavafen.callshow.TextResolver;

import org.json.JSONObject;

/**
 * 功能入口点击上报
 */
public final class FunctionManager {

    private FunctionManager() {
    }

    /** 点了“常见问题/帮助” */
    public static void question() {
        SensorsTracker.trackEvent2(TextResolver.resolveText(""), new JSONObject());
    }
}
