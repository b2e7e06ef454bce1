/*
 * Sends commerce event reports to a server as JSON POST requests through one shared controller
 * instance. getInstance returns the holder's instance, whose constructor passes the ad SDK's
 * application to the base controller. postEvent gets its target from getUrl, which joins the
 * commerce host, the name from getFunName and a method path. It then fills a JSON body and hands
 * it to the base class's request builder with fixed success and failure listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * <pre>
 * desc   : 电商请求
 * </pre>
 */

public class CommerceNetController extends BaseNetController {

    protected CommerceNetController() {
        super(com.xm.ark.adcore.core.AdSdkManager.getApplication());
    }

    /**
     * The holder class is initialised only on first use, so the instance is created once, lazily,
     * and JVM class initialisation makes that creation thread safe.
     */
    public static CommerceNetController getInstance() {
        CommerceNetController instance = SingletonHolder.instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        String funName = TextResolver.resolveText("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    @Override
    protected String getUrl(String method) {
        // Every request path is built from three parts: the commerce host, the function name and
        // the method passed in by the caller.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), method);
    }

    /**
     * 以 POST 方式提交 JSON 请求，spaceId 为空时不放入请求体
     */
    public void postEvent(String adSourceId, String spaceId,String type) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(TextResolver.resolveText(""),adSourceId);
            // A null or empty spaceId leaves that key out of the body entirely instead of sending
            // an empty value.
            if (!TextUtils.isEmpty(spaceId)) {
                jsonObj.put(TextResolver.resolveText(""),spaceId);
            }
            jsonObj.put(TextResolver.resolveText(""), type);


            // Method(1) selects POST, as the method comment states, and results go to the two
            // singleton listeners. Any exception while building the JSON or the request is only
            // printed, so the caller never sees an error.
            requestBuilder().Url(url).Json(jsonObj)
                    .Success(PostEventSuccessListener.INSTANCE)
                    .Fail(PostEventErrorListener.INSTANCE)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static class SingletonHolder {
        private static final CommerceNetController instance = new CommerceNetController();
    }
}
