/*
 * Turns a JSON command into a request for the sign-in dialog. checkCondition parses the
 * parameters, requires one field to match an expected value, and requires an option object to be
 * present. It then builds a SceneAdPath from two option fields and passes the option JSON and that
 * path to ISupportService. It returns true only when the dialog call completes without throwing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class SignInDialogHandler extends ChainedHandler {

    @Override
    public boolean checkCondition(Context context, String jsonParams) {
        try {
            JSONObject obj = new JSONObject(jsonParams);
            String param = obj.optString(TextResolver.resolveText(""));
            // A field that is missing, empty or holds any other value makes the handler decline
            // with false.
            if (TextUtils.isEmpty(param) || !param.equals(TextResolver.resolveText(""))) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            JSONObject option = obj.optJSONObject(TextResolver.resolveText(""));
            if (option == null) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            // The whole option object is passed on as a string, not just the two fields read
            // below.
            final String json = option.toString();
            final String keyContent = option.optString(TextResolver.resolveText(""));
            final String entry = option.optString(TextResolver.resolveText(""));
            final SceneAdPath scene = new SceneAdPath(keyContent, entry);
            // Any exception thrown in this block, such as a JSONException for malformed input, is
            // caught below and turns into a false result.
            ISupportService service = ModuleService.getService(ISupportService.class);
            service.showSignInDialog(json, scene);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
