/*
 * A step in a ChainedHandler chain that parses the given string as JSON. When the action type
 * matches, it asks the user service to grant a first-coin reward, passing a SceneAdPath built from
 * the optional data object. It returns false on every path, so the condition never counts as met,
 * whatever the JSON held.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class FirstCoinHandler extends ChainedHandler {

    @Override
    public boolean checkCondition(Context context, String url) {
        try {
            // The url parameter is treated as a JSON document. Text that is not JSON throws and
            // lands in the catch, so nothing is granted.
            JSONObject jsonObject = new JSONObject(url);
            String actionType = jsonObject.optString(TextResolver.resolveText(""));
            if (!(TextUtils.isEmpty(actionType))) {
                if (actionType.equals(TextResolver.resolveText(""))) {
                    JSONObject data = jsonObject.optJSONObject(TextResolver.resolveText(""));
                    SceneAdPath prizePath = new SceneAdPath();
                    // Without a data object the path is sent with no entrance or source set.
                    if (data != null) {
                        // A missing key gives an empty string rather than null.
                        String activityEntrance = data.optString(TextResolver.resolveText(""),
                                "");
                        String productId = data.optString(TextResolver.resolveText(""),
                                "");
                        prizePath.setActivityEntrance(activityEntrance);
                        prizePath.setActivitySource(productId);
                    }
                    ModuleService.getService(IUserService.class).addJddFirstCoin(
                            prizePath);
                }

            }
        } catch (Exception e) {
            // Any failure, including one from the user service, is printed and swallowed.
            e.printStackTrace();
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
