/*
 * Parses the argument as a JSON object and, when one field of it matches an expected action,
 * starts a fixed activity of this app and returns true. Any other value, or input that is not
 * valid JSON, returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.device.AppUtils;

import org.json.JSONObject;

public class ActivityJumper extends ChainedHandler {

    @Override
    public boolean checkCondition(Context context, String arg) {

        try {
            JSONObject fileType = new JSONObject(arg);
            String action = fileType.optString(TextResolver.resolveText(""));
            if (!TextUtils.isEmpty(action) && action.equals(TextResolver.resolveText(""))) {
                Intent browserIntent = new Intent();
                browserIntent.setClassName(context, TextResolver.resolveText(""));
                // A new-task flag is needed because the context may be an application context
                // rather than an activity.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, browserIntent);
                return true;
            }
        } catch (Exception e) {

            // Malformed JSON ends up here and falls through to the false result.
            e.printStackTrace();
        }
        return false;
    }
}
