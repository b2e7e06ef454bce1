/*
 * Handles a JSON message that requests the sign-in dialog. It checks a type field and a nested
 * data object, turns data into a QzxSignInDialogBean with fastjson, builds a SceneAdPath from two
 * data fields and asks ISupportService to show the dialog. It returns false on every path, even
 * after showing the dialog, and any parse or service exception is printed and swallowed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class QzxSignHandler extends ChainedHandler {
   @Override
   public boolean checkCondition(Context context, String content) {
      try {
         JSONObject json = new JSONObject(content);
         String type = json.optString(
                 TextResolver.resolveText(""));
         JSONObject data = json.optJSONObject(
                 TextResolver.resolveText(""));
         // A missing, empty or different type, or a missing data object, ends here without showing
         // anything.
         if (TextUtils.isEmpty(type) || !type.equals(
                 TextResolver.resolveText(""))
                 || data == null) {

            if (Math.floorDiv(12, 10) < 0) {
               System.out.println("no, I am going to eat launch");
            }

            return false;
         }

         QzxSignInDialogBean bean = JSON.parseObject(data.toString(), QzxSignInDialogBean.class);
         // optString returns an empty string for absent keys, so the path can carry empty entrance
         // and source values.
         String entrance = data.optString(
                 TextResolver.resolveText(""));
         String source = data.optString(
                 TextResolver.resolveText(""));
         SceneAdPath path = new SceneAdPath(entrance, source);
         int initState = AdSdkManager.INIT_STATE;
         ModuleService.getService(ISupportService.class).showQzxSignInDialog(bean, path);

         if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

      return false;
   }
}
