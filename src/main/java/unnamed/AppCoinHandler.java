/*
 * Chain step that parses the launch JSON and accepts it only when its type field equals the value
 * TextResolver yields. It then opens the add-coin dialog through ISupportService.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/** Launch-chain step for the add-coin dialog: opens it with the launch's data when the launch asks for it. */
public class AppCoinHandler extends ChainedHandler {
    @Override
    public boolean checkCondition(Context context, String jsonParams) {
        try {
            JSONObject obj = new JSONObject(jsonParams);
            String type = obj.optString(TextResolver.resolveText(""));
            // A missing type reads as an empty string and returns false, so this step declines the
            // launch.
            if (TextUtils.isEmpty(type) || !type.equals(TextResolver.resolveText(""))) {
                return false;
            }
            // When the nested data object is absent, the whole launch JSON is passed to the dialog
            // instead.
            JSONObject data = obj.optJSONObject(TextResolver.resolveText(""));
            ModuleService.getService(ISupportService.class).openAddCoinDialog(context, data != null ? data : obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
