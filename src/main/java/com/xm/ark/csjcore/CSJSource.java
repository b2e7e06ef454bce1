/*
 * Connects the ad framework's AdSource to the TTAdSdk. init finds an app id and builds a
 * TTAdConfig with a custom device-info controller. It then starts the SDK and marks the source
 * ready only from the SDK's success callback. personalEnable pushes a JSON config to the running
 * SDK at any time after that. initWhenActivityStart requests runtime permissions on Android 6 and
 * above while the inherited needHandleActivityStart flag is set, and canCache and isVideoAd
 * classify numeric ad types.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    @Override
    public String getSourceType() {
        // The key is resolved again on every call and not stored.
        String num = TextResolver.resolveText("");

        for (int i = 0; i < 10; i++) {

        }
        return num;
    }

    @Override
    public boolean canCache(int adType) {
        // Only types 2, 4, 6, 8 and 12 can be cached. For example, type 5 gives false even though
        // isVideoAd(5) is true.
        boolean a = false;
        if (adType == 2
                || adType == 4
                || adType == 6
                || adType == 8
                || adType == 12
        ) {
            a = true;
        }

        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return a;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // The permission check needs both the inherited flag and API 23 or above, since
        // checkSelfPermission and requestPermissions on Activity need API 23.
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        // The flag is cleared whether or not a check ran, so later calls skip the check until
        // something sets needHandleActivityStart again.
        needHandleActivityStart = false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 2 and 5 are video ads. Type 4 can be cached but is not a video ad.
        boolean flag = adType == 2 || adType == 5;
        boolean judge = ((12 / 10) < 0);
        if (judge) {
            System.out.println("no, I am going to eat launch");
        }
        return flag;
    }

    @Override
    public void personalEnable(boolean personalAvailable) {
        // The JSON is built first and then applied through updateAdConfig, so the change reaches
        // an SDK that is already running without a second init.
        String data = configData(personalAvailable);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(data).build());
        getSourceType();
        TextResolver.resolveText("");
        boolean judge = ((12 / 10) < 0);
        if (judge) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();

        if (activity.checkSelfPermission(TextResolver.resolveText(""))
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(TextResolver.resolveText(""));
        }

        if (activity.checkSelfPermission(TextResolver.resolveText(""))
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(TextResolver.resolveText(""));
        }

        if (activity.checkSelfPermission(TextResolver.resolveText(""))
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(TextResolver.resolveText(""));
        }


        if (activity.checkSelfPermission(TextResolver.resolveText(""))
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(TextResolver.resolveText(""));
        }

        if (lackedPermission.size() > 0) {
            // The array is sized to the list so toArray fills it in place.
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1025);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 配置数据
     */
    private String configData(boolean personalAvailable) {
        // The result is a JSON array holding one object with two key/value pairs. If put throws,
        // the stack trace is printed and the array stays empty, so "[]" is returned.
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            object.put(TextResolver.resolveText(""),
                    TextResolver.resolveText(personalAvailable ? "" : ""));
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String value = array.toString();

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }


    /**
     * Gives the SDK device identifiers through TTCustomController. isCanUsePhoneState returns
     * false, while getDevImei supplies an IMEI read by Machine and getDevOaid supplies the OAID
     * from AdSdkManager.
     */
    private static final class DeviceInfoController extends TTCustomController {
        private Context appContext;

        DeviceInfoController(Context context) {
            // The application context is kept instead of the given context, so an SDK-held
            // controller does not keep an Activity alive.
            appContext = context.getApplicationContext();
        }

        @Override
        public String getDevOaid() {
            String oaid = AdSdkManager.getMdidInfo().getOaid();
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return oaid;
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public String getDevImei() {
            String imei = Machine.getIMEI(appContext);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return imei;
        }
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String sourceType = TextResolver.resolveText("");

        // A configured CSJ app id comes first. If it is empty, the first key registered for this
        // source type is used instead.
        String appId = params.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = params.getKeysByAdSource(sourceType);

            // A null or empty key list leaves appId empty, and the method then returns below.
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }

        // With no app id the SDK is never started and initSucceed is never called.
        if (TextUtils.isEmpty(appId)) {
            TextResolver.resolveText("");
            return;
        }

        TTAdConfig.Builder ttBuilder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(params.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                // 允许锁屏时弹出下载进度
                .allowShowPageWhenScreenLock(true)
                // true为测试开关
                .debug(params.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2)
                // 允许多进程
                .supportMultiProcess(true);

        // The controller is set before build so the built config carries it.
        ttBuilder.customController(new DeviceInfoController(context));
        // Init is asynchronous, and initSucceed is called only from success. On fail, the source
        // stays not marked as initialized by this path.
        TTAdSdk.init(context, ttBuilder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void fail(int code, String msg) {
                String.format(Locale.CHINA, TextResolver.resolveText(""), code, msg);
                if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

    }
}
