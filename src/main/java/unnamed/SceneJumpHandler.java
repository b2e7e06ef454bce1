/*
 * Recognizes a JSON message asking to jump to a scene and prepares an Intent for it.
 * checkCondition parses the message and compares its action field with a resolved value. On a
 * match, it fills the Intent with a WheelConfigBean and a SceneAdPath built from the message's
 * data object, copies that object's fields as extras and returns true. Any other action or
 * malformed JSON gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.beans.wheel.WheelConfigBean;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class SceneJumpHandler extends ChainedHandler {

    @Override
    public boolean checkCondition(Context context, String message) {
        try {
            JSONObject rootJson = new JSONObject(message);
            // A missing action key yields an empty string from optString, so such a message falls
            // through to return false.
            String action = rootJson.optString(TextResolver.resolveText(""));
            if (!TextUtils.isEmpty(action) && action.equals(TextResolver.resolveText(""))) {
                //跳转到指定的页面
                JSONObject jsonData = rootJson.optJSONObject(TextResolver.resolveText(""));
                Intent intent = new Intent();

                WheelConfigBean wheelConfigBean = null;
                SceneAdPath sceneAdPath = new SceneAdPath();
                // Without a data object the Intent still gets an empty SceneAdPath, but no wheel
                // config or JSON extras.
                if (jsonData != null) {
                    wheelConfigBean = JSON.parseObject(jsonData.toString(), WheelConfigBean.class);
                    intent.putExtra(TextResolver.resolveText(""), wheelConfigBean);
                    String activityEntrance = jsonData.optString(TextResolver.resolveText(""));
                    String activitySource = jsonData.optString(TextResolver.resolveText(""));
                    sceneAdPath.setActivityEntrance(activityEntrance);
                    sceneAdPath.setActivitySource(activitySource);
                    LaunchUtils.putJsonExtras(intent, jsonData);
                }
                intent.putExtra(TextResolver.resolveText(""), sceneAdPath);

                LaunchUtils.putStringExtras(intent, TextResolver.resolveText(""), null);

                if (AdSdkManager.isDebug()) {
                    Toast.makeText(context, TextResolver.resolveText(""), Toast.LENGTH_SHORT).show();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        return false;
    }

}
