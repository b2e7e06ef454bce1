/*
 * Decides in checkCondition whether a JSON payload is its action; if so it builds an Intent from
 * the payload's extra fields and a SceneAdPath, opens it through
 * ISupportService.openSignFuliActivity and returns true. Any other payload or any exception yields
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class SignFuliLauncher extends ChainedHandler {
    @Override
    public boolean checkCondition(Context context, String handlerPayload) {
        try {
            JSONObject jsonObject = new JSONObject(handlerPayload);
            // optString returns an empty string when the key is missing, so the isEmpty check
            // rejects that case.
            String actionId = jsonObject.optString(TextResolver.resolveText(""));
            if (!TextUtils.isEmpty(actionId) && actionId.equals(TextResolver.resolveText(""))) {
                JSONObject extraJson = jsonObject.optJSONObject(TextResolver.resolveText(""));
                String isFcInsertAd = null;
                SceneAdPath sceneAdPath = new SceneAdPath();
                // Without an extra object, the SceneAdPath stays unset and the flag extra stays
                // null.
                if (extraJson != null) {
                    String adFrom = extraJson.optString(TextResolver.resolveText(""));
                    String adFromPage = extraJson.optString(TextResolver.resolveText(""));
                    sceneAdPath.setActivityEntrance(adFrom);
                    sceneAdPath.setActivitySource(adFromPage);
                    isFcInsertAd = extraJson.optString(TextResolver.resolveText(""));

                }
                Intent intent = new Intent();
                intent.putExtra(TextResolver.resolveText(""), isFcInsertAd);
                intent.putExtra(TextResolver.resolveText(""), sceneAdPath);
                LaunchUtils.putJsonExtras(intent, extraJson);
                LaunchUtils.putStringExtras(intent, TextResolver.resolveText(""), null);
                // If the service lookup yields null, the call below throws and the catch returns
                // false.
                ISupportService callService = ModuleService.getService(ISupportService.class);
                callService.openSignFuliActivity(context, intent);
                return true;
            }
        } catch (Exception e) {
            // Malformed JSON lands here as a JSONException; the failure is only logged.
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
