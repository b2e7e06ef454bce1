/*
 * Requests a reward from the server and returns it as a parsed JindouFloatConfig. A single
 * instance wraps a private NetController built on the application context. requestReward posts an
 * empty JSON body, and the response JSON is mapped onto the result bean by fastjson. Success and
 * failure both go to an optional listener, and a null listener simply drops the result.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

import org.json.JSONObject;

/**
 * 金豆挂件：看完视频后向服务端领取奖励
 */
public class JindouFloatController {
    private static volatile JindouFloatController instance;

    private final NetController netController;

    /**
     * Created on first use from AdSdkManager's application. The volatile field and the second
     * check under the lock ensure only one instance is built.
     */
    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController(AdSdkManager.getApplication());
                }
            }
        }
        return instance;
    }

    private JindouFloatController(Context context) {
        netController = new NetController(context.getApplicationContext());
    }

    /**
     * 领取奖励，结果（含所得金豆数）回调给 listener
     */
    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        netController.requestReward(response -> {
            if (listener != null) {
                // The response goes from JSONObject to string to a fastjson bean. Fields absent
                // from the response keep their defaults, so coin stays 0 when it is missing.
                listener.onSuccess(JSON.parseObject(response.toString(), JindouFloatConfig.class));
            }
        }, error -> {
            if (listener != null) {
                // Only the error's message is passed on, so any HTTP status on the VolleyError
                // does not reach the listener.
                listener.onFail(error.getMessage());
            }
        });
    }

    private static class NetController extends BaseNetController {

        NetController(Context context) {
            super(context);
        }

        @Override
        protected String getFunName() {
            return TextResolver.resolveText("");
        }

        void requestReward(Response.Listener<JSONObject> success, Response.ErrorListener error) {
            String url = getUrl(TextResolver.resolveText(""));
            // Exceptions thrown while building or sending the request are printed and swallowed,
            // so neither callback runs in that case.
            try {
                requestBuilder()
                        .Url(url)
                        .Json(new JSONObject())
                        .Success(success)
                        .Fail(error)
                        .Method(1)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
