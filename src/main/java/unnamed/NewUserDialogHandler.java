/*
 * Reads the url string as a JSON command. When its type field matches one value, it shows a
 * new-user dialog through the support service, passing a string from the nested params object, and
 * returns true to claim the request. An empty or other type, or missing params, returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class NewUserDialogHandler extends ChainedHandler {

    @Override
    public boolean checkCondition(Context mContext, String url) {
        try {
            JSONObject mJSONObject = new JSONObject(url);
            String type = mJSONObject.optString(TextResolver.resolveText(""));
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            if (type.equals(TextResolver.resolveText(""))) {
                JSONObject params = mJSONObject.optJSONObject(TextResolver.resolveText(""));
                if (params == null) {
                    return false;
                }
                String dialogPramas = params.optString(TextResolver.resolveText(""));
                ModuleService.getService(ISupportService.class).showZjtxNewUserDialog(dialogPramas);
                return true;
            }
        } catch (Exception e) {
            // Malformed JSON, or an exception from the service call, is caught and logged, and the
            // method then returns false.
            e.printStackTrace();
        }
        return false;
    }

}
