/*
 * Sends a prejudge request with device signals much like activation and reports an activation
 * result back to the same host. requestPrejudge lets EventTracker drop the SIM state and device id
 * keys and passes the caller's listeners to SecurityNetRequest. reportResult uses the base class
 * requestBuilder with a success handler that ignores the response and SilentErrorListener for
 * failures, so that report is fire-and-forget. No state is kept between calls, and exceptions
 * while building are only printed.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import unnamed.DeviceIdManager;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EventTracker;

public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String resolveText = TextResolver.resolveText("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return resolveText;
    }

    @Override
    protected String getUrl(String path) {
        // Host, getFunName and path joined as in the activation controller; each public method
        // supplies its own path.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), path);
        for (int intPost = 0; intPost < 10; ++intPost) {
        }

        return url;
    }

    /**
     * Results reach the caller only through listener or errorListener; if building the body
     * throws, neither is called by this method.
     */
    public void requestPrejudge(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject obj = new JSONObject();
            //web User-agent
            String userAgentWeb = Machine.getUserAgentWeb();
            //http User-agent
            String userAgentHttp = Machine.getUserAgentHttp();
            // Both agents are fetched first, and each is added URL-encoded only when non-empty.
            if (!TextUtils.isEmpty(userAgentWeb)) {
                obj.put(TextResolver.resolveText(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                obj.put(TextResolver.resolveText(""), URLEncoder.encode(userAgentHttp));
            }

            //安装时间
            obj.put(TextResolver.resolveText(""), Machine.getInstallTime(mContext));

            //手机设置：开发者选项
            obj.put(TextResolver.resolveText(""), Machine.isOpenDevelopmentSettings(mContext));

            //手机设置：USB调试
            obj.put(TextResolver.resolveText(""), Machine.isOpenUsbDebug(mContext));

            //是否开启VPN
            obj.put(TextResolver.resolveText(""), NetUtil.isVPN());

            //sim卡状态
            if (!EventTracker.shouldSkipSimState()) {
                obj.put(TextResolver.resolveText(""), PhoneUtils.isSimCardReady());
            }

            // Same skip rule for the device id; an empty or null id also leaves the key out.
            if (!EventTracker.shouldSkipDeviceId()) {
                //DeviceId
                String deviceId = DeviceIdManager.getInstance().getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    JSONArray array = new JSONArray();
                    array.put(deviceId);
                    // Sent as a one-element JSON array, matching the activation body.
                    obj.put(TextResolver.resolveText(""), array);
                }
            }

            //手机设置：互传是否开启
            obj.put(TextResolver.resolveText(""), Machine.isOpenHwShare(mContext));

            TextResolver.resolveText("");
            TextResolver.resolveText("");
            obj.toString();
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(obj)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int k = 0; k < 10; k++) {
        }
    }

    /**
     * Reports an int result code and a reason; with org.json, putting a null reason removes the
     * key, so a null reason is simply not sent.
     */
    public void reportResult(int activateDeviceResult, String reason) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject obj = new JSONObject();
            obj.put(TextResolver.resolveText(""), activateDeviceResult);
            obj.put(TextResolver.resolveText(""), reason);

            // Built with the base class requestBuilder rather than
            // SecurityNetRequest.requestBuilder(mContext) used by requestPrejudge.
            requestBuilder()
                    .Url(url)
                    .Json(obj)
                    .Success(response -> {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    })
                    .Fail(SilentErrorListener.INSTANCE)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
