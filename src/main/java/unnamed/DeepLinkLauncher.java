/*
 * Opens the host app's main activity when the scene string is a JSON object whose action field
 * matches a resolved value, and reports whether that match occurred.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;

import org.json.JSONObject;

public class DeepLinkLauncher extends ChainedHandler {
    @Override
    public boolean checkCondition(Context context, String scenceId) {
        try {
            // Input that is null or not a JSON object throws and ends in the catch, so the result
            // is false; a missing key yields an empty string and fails the check.
            String actType = new JSONObject(scenceId).optString(TextResolver.resolveText(""));

            if (!TextUtils.isEmpty(actType)
                    && actType.equals(TextResolver.resolveText(""))) {

                // A match returns true even when no main activity class is available to launch.
                if (AdSdkManager.getAdParams() != null && AdSdkManager.getAdParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdSdkManager.getAdParams().getMainActivityClass());
                    // Android needs this flag for startActivity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }

        } catch (Exception e) {
            // 解析或启动失败时视为不匹配
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
