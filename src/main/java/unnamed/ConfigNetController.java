/*
 * A singleton network controller that posts one configuration request to the host from getHost3.
 * postRequest turns a request name and a single content item into a ConfigRequestBean and
 * serializes it with fastjson. It then parses the result again into an org.json JSONObject and
 * sends it with a SecurityNetRequest. Success and failure both reach the caller's listener through
 * wrapper listeners.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigNetController extends BaseNetController {

    /**
     * The holder idiom creates the instance on the first getInstance call, and the JVM's class
     * initialization rules make that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final ConfigNetController instance = new ConfigNetController();
    }

    public static ConfigNetController getInstance() {
        ConfigNetController instance = InstanceHolder.instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Needs AdSdkManager's application to be available when the instance is first created, because
     * the base controller is built from it.
     */
    protected ConfigNetController() {
        super(AdSdkManager.getApplication());
    }

    @Override
    protected String getFunName() {
        String funName = TextResolver.resolveText("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    @Override
    protected String getHost() {
        String host = NetSeverUtils.getHost3();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return host;
    }

    /**
     * adWorker2Params becomes the request name and adWorkerConfig becomes the content of the only
     * data item in the list.
     */
    public final void postRequest(String adWorker2Params, String adWorkerConfig, ICommonRequestListener<ResponseBean2> iCommonRequestListener) {
        try {
            String url = getUrl(TextResolver.resolveText(""));
            ConfigRequestBean requestBean = new ConfigRequestBean();
            requestBean.requestName = adWorker2Params;
            ConfigRequestBean.DataItem data = new ConfigRequestBean.DataItem();
            data.content = adWorkerConfig;
            ArrayList<ConfigRequestBean.DataItem> list = new ArrayList<>();
            list.add(data);
            requestBean.data = list;
            String jsonString = JSON.toJSONString(requestBean);
            // The fastjson string is parsed again into a JSONObject because the request builder
            // takes that type.
            JSONObject jsonObject = new JSONObject( jsonString );

            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Method(1)
                    .Success(new JsonResponseListener(iCommonRequestListener))
                    .Fail(new CommonRequestErrorListener(iCommonRequestListener))
                    .build();
            request.request();
        } catch (JSONException e) {
            // Only a JSON parse failure is caught; it goes to the listener's onFail and no request
            // is sent, while any other exception propagates to the caller.
            iCommonRequestListener.onFail(e.getMessage());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}
