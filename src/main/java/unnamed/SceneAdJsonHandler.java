/*
 * A chain handler that accepts a JSON message of one particular ad type and launches an ad for the
 * position that message names. checkCondition returns true whenever the type matches, even if no
 * ad was launched. It returns false for any other type or for input that cannot be parsed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class SceneAdJsonHandler extends ChainedHandler {
    @Override
    public boolean checkCondition(Context mContext, String message) {
        // Any exception, including malformed JSON, is printed and turns into a false result.
        try {
            JSONObject jsonObject = new JSONObject(message);
            String adType = jsonObject.optString(TextResolver.resolveText(""));
            // A missing, empty or different type value goes to the false branch.
            if (!TextUtils.isEmpty(adType) && adType.equals(TextResolver.resolveText(""))) {
                JSONObject adJsonObject = jsonObject.optJSONObject(TextResolver.resolveText(""));
                // A missing nested object, or an empty position id, still leads to true: the
                // message counts as handled even though nothing launched.
                if (adJsonObject != null) {
                    final String posId = adJsonObject.optString(TextResolver.resolveText(""));
                    String sceneId = adJsonObject.optString(TextResolver.resolveText(""));
                    String sceneSource = adJsonObject.optString(TextResolver.resolveText(""));
                    if (!TextUtils.isEmpty(posId)) {
                        // The scene id and source may be empty strings here, because optString
                        // returns an empty string for missing keys.
                        AdConfig.launchAd(mContext, posId, 0, new SceneAdPath(sceneId, sceneSource));
                    }
                }
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
}
