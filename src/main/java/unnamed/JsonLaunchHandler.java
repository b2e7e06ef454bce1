/*
 * Checks whether a text payload is a JSON object whose action field matches one fixed value. On a
 * match it copies a nested JSON object and one string extra into a new Intent, shows a toast in
 * debug builds and returns true. Any other payload, including text that is not JSON, returns
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.launch.LaunchUtils;

import org.json.JSONObject;

public class JsonLaunchHandler extends ChainedHandler {

    @Override
    public boolean checkCondition(Context context, String payload) {
        try {
            // A payload that is not valid JSON throws here; the catch below logs the error and the
            // method returns false.
            JSONObject jSONObject = new JSONObject(payload);
            // optString returns an empty string when the key is missing, so the isEmpty check
            // rejects payloads with no action.
            String action = jSONObject.optString(TextResolver.resolveText(""));
            if (!TextUtils.isEmpty(action) && action.equals(TextResolver.resolveText(""))) {
                Intent intent = new Intent();
                LaunchUtils.putJsonExtras(intent, jSONObject.optJSONObject(TextResolver.resolveText("")));
                LaunchUtils.putStringExtras(intent, TextResolver.resolveText(""), null);
                if (AdSdkManager.isDebug()) {
                    // 0 is Toast.LENGTH_SHORT; the toast appears only when the ad SDK reports
                    // debug mode.
                    Toast.makeText(context, TextResolver.resolveText(""), 0).show();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (Math.floorDiv(12, 10) >= 0) {
            return false;
        }
        System.out.println("no, I am going to eat launch");
        return false;
    }
}
