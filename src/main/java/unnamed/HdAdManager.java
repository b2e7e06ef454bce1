package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 功能描述：获取广告数据
 */
public class HdAdManager {


    private static volatile HdAdManager instance;

    private Context appContext;

    private final JsonRequestController requestApi;

    static {
        TextResolver.resolveText("");
    }

    private HdAdManager(Context context) {
        appContext = context.getApplicationContext();
        requestApi = new JsonRequestController(appContext);
    }

    public static HdAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 拉取广告数据
     *
     * @param requestUrl 拉取广告的链接
     * @param listener   回调结果
     */
    public void requestHdAd(String requestUrl, final AdListener listener) {

        requestApi.sendRequest(
                requestUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        String jsonStr = jsonObject.optString(TextResolver.resolveText(""));
                        HdAdBean hdAdBean = JSON.parseObject(jsonStr, HdAdBean.class);
                        if (hdAdBean == null) {
                            notifyCallback(HdAdManager.this, listener, TextResolver.resolveText(""));
                            return;
                        }
                        if (TextUtils.isEmpty(hdAdBean.getJumpProtocol())) {
                            notifyCallback(HdAdManager.this, listener, TextResolver.resolveText(""));
                            return;
                        }
                        if (listener != null) {
                            ThreadUtils.runInUIThread(new SuccessCallbackTask(listener, hdAdBean));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        notifyCallback(HdAdManager.this, listener, volleyError.getMessage());
                    }
                }
        );
    }

    static void notifyCallback(HdAdManager hdAdManager, AdListener listener, String error) {
        Objects.requireNonNull(hdAdManager);
        if (listener != null) {
            ThreadUtils.runInUIThread(new FailCallbackRunnable(hdAdManager, listener, error));
        }
    }

    /**
     * 简单的ping请求
     *
     * @param loadUrl 请求的链接
     */
    public void pingUrl(String loadUrl) {
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                loadUrl,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                error.getMessage();
            }
        }
        );
        RequestQueue queue = NetWorker.getRequestQueue(appContext);
        queue.add(jsonObjectRequest);
    }
}
