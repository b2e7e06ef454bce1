/*
 * Chain step that accepts a launch JSON only when its type field matches the value TextResolver
 * yields. It copies the entrance and source from the nested data object into a SceneAdPath, reads
 * the dialog type from the same object, and asks ISupportService to show the general winning
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/** Launch-chain step for a banner launch: shows the winning dialog of the type the launch names. */
public class BannerHandler extends ChainedHandler {
    @Override
    public boolean checkCondition(Context context, String jsonParams) {
        try {
            JSONObject obj = new JSONObject(jsonParams);
            String type = obj.optString(TextResolver.resolveText(""));
            if (TextUtils.isEmpty(type) || !type.equals(TextResolver.resolveText(""))) {
                return false;
            }
            JSONObject data = obj.optJSONObject(TextResolver.resolveText(""));
            SceneAdPath path = new SceneAdPath();
            String dialogType = "";
            // Without a data object the dialog is still shown, with an empty dialog type and a
            // SceneAdPath that has no fields set.
            if (data != null) {
                path.setActivityEntrance(data.optString(TextResolver.resolveText("")));
                path.setActivitySource(data.optString(TextResolver.resolveText("")));
                dialogType = data.optString(TextResolver.resolveText(""));
            }
            ModuleService.getService(ISupportService.class).showGeneralWinningDialog(dialogType, path);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
