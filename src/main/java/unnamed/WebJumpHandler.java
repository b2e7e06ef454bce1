/*
 * One handler of a ChainedHandler: checkCondition parses a JSON payload and, when the action
 * attribute matches the expected value and a data object exists, builds an Intent from that data
 * and starts a web view activity. It returns true only once startActivity has returned, and false
 * for a non-matching payload or any exception. Every JSON key and extra name comes from
 * TextResolver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebJumpHandler extends ChainedHandler {
    @Override
    public boolean checkCondition(Context context, String dataExtra) {
        // Bad JSON, a failing startActivity or any other exception is caught and gives false, the
        // same result as a non-match.
        try {
            JSONObject root = new JSONObject(dataExtra);
            String actionAttr = root.optString(TextResolver.resolveText(""));
            JSONObject dataJson = root.optJSONObject(TextResolver.resolveText(""));
            // Declines on three cases: no action attribute, an action other than the expected one,
            // or no data object.
            if (TextUtils.isEmpty(actionAttr) || !actionAttr.equals(TextResolver.resolveText("")) || dataJson == null) {
                for (int i = 0; i < 10; i++) ;
                return false;
            }

            // optInt gives 0 when the key is missing or not numeric, so only an explicit 1 picks
            // the style-1 activity below.
            int mode = dataJson.optInt(TextResolver.resolveText(""));
            Intent intent = new Intent();
            intent.putExtra(TextResolver.resolveText(""), mode);
            intent.putExtra(TextResolver.resolveText(""), dataJson.optString(TextResolver.resolveText("")));
            String sceneId = dataJson.optString(TextResolver.resolveText(""));
            intent.putExtra(TextResolver.resolveText(""), sceneId);
            // Each optBoolean falls back to the default shown when the key is absent; org.json
            // also accepts the strings "true" and "false".
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), true));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), false));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), false));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optString(TextResolver.resolveText("")));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), false));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), false));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), false));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), true));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optString(TextResolver.resolveText("")));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), false));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optString(TextResolver.resolveText("")));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optString(TextResolver.resolveText("")));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optString(TextResolver.resolveText("")));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optString(TextResolver.resolveText("")));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optString(TextResolver.resolveText("")));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optString(TextResolver.resolveText("")));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), true));
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText(""), true));
            // iconSrc and name are read once and used both as extras and in the SceneAdPath, so
            // the built path matches the extras.
            String iconSrc = dataJson.optString(TextResolver.resolveText(""));
            String name = dataJson.optString(TextResolver.resolveText(""));
            intent.putExtra(TextResolver.resolveText(""), iconSrc);
            intent.putExtra(TextResolver.resolveText(""), name);
            String mPath = AdConfig.buildScenePath(sceneId, new SceneAdPath(iconSrc, name));
            intent.putExtra(TextResolver.resolveText(""), mPath);
            // A non-Activity context can start an activity only with FLAG_ACTIVITY_NEW_TASK, so
            // the flag lets any Context be passed in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // No default is given here, so a missing key yields false.
            intent.putExtra(TextResolver.resolveText(""), dataJson.optBoolean(TextResolver.resolveText("")));
            // These helpers run after the explicit puts; any extra they write under a name already
            // set replaces the earlier value.
            LaunchUtils.putJsonExtras(intent, dataJson);
            LaunchUtils.putStringExtras(intent, TextResolver.resolveText(""), sceneId);
            // The two false extras are put after the JSON extras, so in mode 1 they override
            // whatever those names held; every other mode, including the 0 default, opens
            // CommonWebViewActivity.
            if (mode == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(TextResolver.resolveText(""), false);
                intent.putExtra(TextResolver.resolveText(""), false);
            } else {
                intent.setClass(context, CommonWebViewActivity.class);
            }

            context.startActivity(intent);
        } catch (Exception exceptionObtained) {
            exceptionObtained.printStackTrace();
            for (int i = 0; i < 10; i++) ;
            return false;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
