/*
 * Builds and posts device activation data and event reports to the SDK host through
 * SecurityNetRequest, and remembers the app's install time. The constructor loads the last stored
 * install time from shared preferences into a field. activateDevice collects install time, user
 * agents, optional location, settings flags, VPN and SIM state and the device id into one JSON
 * body, posts it with the caller's listeners, then hands the install time to storeInstallTime.
 * That method persists and tracks the time only when it differs from the cached value. reportEvent
 * posts an event name and also tracks it through StatisticsTracker. If building a body or request
 * throws, the exception is only printed and this class calls neither listener.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import unnamed.DeviceIdManager;
import com.xm.ark.sensorsdata.StatisticsTracker;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InstallTimeFormatter;

public class DeviceActivateNetController extends BaseNetController {
    /**
     * In-memory copy of the stored install time, compared in storeInstallTime so an unchanged
     * value is neither rewritten nor tracked again.
     */
    private long lastInstallTime;
    private SharePrefenceUtils preferenceUtils;

    public DeviceActivateNetController(Context context) {
        super(context);
        // Opened on the application from AdSdkManager rather than the passed context, so the store
        // does not depend on the caller's lifetime.
        preferenceUtils = new SharePrefenceUtils(AdSdkManager.getApplication(), TextResolver.resolveText(""));
        // Read once here; later comparisons use the field, not the preferences.
        lastInstallTime = preferenceUtils.getLong(TextResolver.resolveText(""));
    }

    @Override
    protected String getFunName() {
        String resolveText = TextResolver.resolveText("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return resolveText;
    }

    @Override
    protected String getUrl(String path) {
        // Every request URL is the SDK host joined with getFunName and a per-method path, so all
        // endpoints of this controller share one prefix.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), path);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return url;
    }

    /**
     * Fire-and-forget: the request gets no Success or Fail listener, so the server's answer and
     * any network error are ignored.
     */
    public void reportEvent(String event) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject obj = new JSONObject();
            obj.put(TextResolver.resolveText(""), true);
            obj.put(TextResolver.resolveText(""), event);
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(obj)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

            JSONObject properties = new JSONObject();
            // Separate try so a JSONException while building tracking properties is printed here
            // and does not reach the outer handler after the request is already queued.
            try {
                properties.put(TextResolver.resolveText(""), AdSdkManager.getPrdid());
                properties.put(TextResolver.resolveText(""), event);
                StatisticsTracker.getInstance().track(TextResolver.resolveText(""), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Example: cached 1000 and new 1000 does nothing; new 2000 updates the field, writes 2000 to
     * preferences and tracks it, so the next call with 2000 is a no-op.
     */
    private void storeInstallTime(long currInstallTime) {
        if (currInstallTime != lastInstallTime) {
            // The field is set before formatting, so the tracked value is the new time.
            lastInstallTime = currInstallTime;
            preferenceUtils.putLong(TextResolver.resolveText(""), currInstallTime);
            JSONObject properties = new JSONObject();
            try {
                properties.put(TextResolver.resolveText(""), AdSdkManager.getPrdid());
                properties.put(TextResolver.resolveText(""), InstallTimeFormatter.format(lastInstallTime, null));
                StatisticsTracker.getInstance().track(TextResolver.resolveText(""), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上传激活信息
     */
    public void activateDevice(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sends the activation body and passes the response to listener or errorListener;
        // install-time bookkeeping runs only after the request is queued.
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject obj = new JSONObject();
            JSONArray array = null;

            //安装时间
            long realInstallTime = Machine.getInstallTime(mContext);
            // Read once and reused for storeInstallTime, so the posted and stored times always
            // match.
            obj.put(TextResolver.resolveText(""), realInstallTime);

            //web User-agent
            String userAgentWeb = Machine.getUserAgentWeb();
            if (!TextUtils.isEmpty(userAgentWeb)) {
                // URL-encoded so spaces and symbols travel as form-encoded text, for example a
                // space becomes a plus sign; empty or null agents leave the key out.
                obj.put(TextResolver.resolveText(""), URLEncoder.encode(userAgentWeb));
            }

            //http User-agent
            String userAgentHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(userAgentHttp)) {
                obj.put(TextResolver.resolveText(""), URLEncoder.encode(userAgentHttp));
            }

            //地理位置信息
            if (AdSdkManager.getAdParams().isEnableLocationAttribution()) {
                double[] loc = Machine.getLocation(mContext);
                if (loc != null) {
                    obj.put(TextResolver.resolveText(""), loc[0]);
                    obj.put(TextResolver.resolveText(""), loc[1]);
                }
            }

            //手机设置：开发者选项
            obj.put(TextResolver.resolveText(""), Machine.isOpenDevelopmentSettings(mContext));

            //手机设置：USB调试
            obj.put(TextResolver.resolveText(""), Machine.isOpenUsbDebug(mContext));

            //是否开启VPN
            obj.put(TextResolver.resolveText(""), NetUtil.isVPN());

            //sim卡状态
            obj.put(TextResolver.resolveText(""), PhoneUtils.isSimCardReady());

            //DeviceId
            String deviceId = DeviceIdManager.getInstance().getDeviceId();
            // TextUtils.isEmpty covers null too, so a missing id leaves the key out instead of
            // sending an empty array.
            if (!TextUtils.isEmpty(deviceId)) {
                array = new JSONArray();
                // The id is sent as a one-element JSON array, not a plain string.
                array.put(deviceId);
                obj.put(TextResolver.resolveText(""), array);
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

            // Reached only if nothing above threw, so a failed build leaves the stored time
            // unchanged and the next call compares against the old value.
            storeInstallTime(realInstallTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
