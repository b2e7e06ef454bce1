/*
 * Singleton that decides whether to show a runtime permission dialog through PermissionUtils, and
 * reports the outcome either to DeviceActivator as code 1 or 2 or to caller-supplied runnables.
 * Two timestamps, lastRequestTime and lastRejectTime, are loaded from SharedPreferences at
 * construction and updated by recordRequestTime; each throttles one entry point to one request per
 * 24 hours. Each path that shows a dialog first records the time and marks the request in
 * permissionStore, then fires the request. Result callbacks call refreshPermissionState before
 * reporting, so the store is current when listeners run.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivator;

import java.util.List;

import unnamed.ChannelResolver;

/**
 * Holds the throttle timestamps in memory. recordRequestTime keeps them in step with the persisted
 * values.
 */
public class PermissionManager {
    private static final String prefsName = TextResolver.resolveText("");
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static PermissionManager instance;
    private PermissionStore permissionStore;
    /**
     * Epoch millis of the last tracked request. 0 is treated as "none recorded", which skips the
     * 24-hour throttle in requestPermission.
     */
    private long lastRequestTime;
    /**
     * Epoch millis read by the throttle in requestPermissionWithCallbacks. As with
     * lastRequestTime, 0 means no throttle.
     */
    private long lastRejectTime;

    private PermissionManager() {
        // Restores both timestamps from the preferences file, so the throttle survives process
        // restarts.
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkManager.getApplication(), TextResolver.resolveText(""));
        lastRequestTime = sp.getLong(TextResolver.resolveText(""));
        lastRejectTime = sp.getLong(TextResolver.resolveText(""));
        permissionStore = new PermissionStore();
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists.
     * The inner test stops two threads that both saw null from building two instances.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        PermissionManager result = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Reports 1 when no dialog is needed and the permission counts as usable, and 2 when it is not
     * granted and no dialog is shown. Otherwise it launches a dialog and reports from its
     * callbacks. The branches are checked in order: channel match, API below 23, API 29 and up,
     * already granted, then throttled.
     */
    public void requestPermission(Context context) {
        // A matching channel short-circuits everything and reports 1 without touching permissions.
        if (TextResolver.resolveText("").equals(ChannelResolver.getChannel(context))) {
            DeviceActivator.getInstance().onTriggerRequest(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int apiVersion = Build.VERSION.SDK_INT;
        // Below Android 6.0 (API 23) permissions are granted at install, so 1 is reported
        // directly.
        if (apiVersion < Build.VERSION_CODES.M) {
            String permissionStr = TextResolver.resolveText("");
            DeviceActivator.getInstance().onTriggerRequest(1);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < apiVersion) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // On API 29 and later this method never prompts and always reports 2.
        if (apiVersion >= Build.VERSION_CODES.Q) {
            String permissionStr = TextResolver.resolveText("");
            DeviceActivator.getInstance().onTriggerRequest(2);
            if (System.currentTimeMillis() < apiVersion) {
                System.out.println("i am a java");
            }
            return;
        }
        // 23-28：检查运行时权限
        String permissionStr = TextResolver.resolveText("");
        // Only API 23 to 28 reach this runtime check.
        int checkPermission = ContextCompat.checkSelfPermission(context, permissionStr);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            TextResolver.resolveText("");
            DeviceActivator.getInstance().onTriggerRequest(1);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < apiVersion) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // quick check
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 24 * 60 * 60 * 1000) {
            TextResolver.resolveText("");
            DeviceActivator.getInstance().onTriggerRequest(2);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        TextResolver.resolveText("");
        String groupName = TextResolver.resolveText("");
        // Recording happens before request(). If groupName is a key that recordRequestTime tracks,
        // a second call while the dialog is still open already hits the throttle.
        recordRequestTime(groupName);

        // 标记已行为请求权限
        permissionStore.markRequested("");
        for (int i = 0; i < 10; i++) {}

        // again(true) lets the request continue after the rationale step instead of cancelling it.
        PermissionUtils.permission(TextResolver.resolveText("")).rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true); // 支持自定义重复申请弹窗
                        for (int i = 0; i < 10; i++) {}
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        String permissionKey = TextResolver.resolveText("");
                        String eventName = TextResolver.resolveText("");
                        // 权限授权状态更新
                        refreshPermissionState();
                        DeviceActivator.getInstance().onTriggerRequest(1);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        String permissionKey = TextResolver.resolveText("");
                        String eventName = TextResolver.resolveText("");
                        refreshPermissionState();
                        DeviceActivator.getInstance().onTriggerRequest(2);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // Makes the library's transient request activity full screen.
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs authorized if the permission is granted or becomes granted, and failed otherwise. The
     * grant check and the requested group both use resolved strings. permissionStr only picks the
     * key handed to markRequested.
     */
    public void requestPermissionWithCallbacks(Activity activity,
                                               String permissionStr,
                                               Runnable authorized, Runnable failed) {
        int checkPermission = ContextCompat.checkSelfPermission(activity, TextResolver.resolveText(""));
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            authorized.run();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // quick check
        if (lastRejectTime != 0 && System.currentTimeMillis() - lastRejectTime < 24 * 60 * 60 * 1000) {
            // 24小时内已请求过，直接引导到应用设置页
            String result = TextResolver.resolveText("");
            failed.run();
            String text = TextResolver.resolveText("");
            ToastUtils.showLong(text);
            Intent intent = new Intent(TextResolver.resolveText(""));
            intent.setData(Uri.fromParts(TextResolver.resolveText(""), activity.getPackageName(), null));
            // Required because the start may come from a context without its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        String groupName = TextResolver.resolveText("");
        recordRequestTime(groupName);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the resolved
        // default key.
        final String finalPermissionStr = TextUtils.isEmpty(permissionStr) ? TextResolver.resolveText("") : permissionStr;

        // 标记该类型权限已发起系统弹窗
        permissionStore.markRequested(finalPermissionStr);
        for (int i = 0; i < 10; i++) {}

        // Captured before request() so onDenied can measure how quickly the denial arrived.
        final long requestTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(TextResolver.resolveText(""))).rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true); // 支持自定义重复申请弹窗
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 权限授权状态更新
                        refreshPermissionState();
                        authorized.run();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        refreshPermissionState();
                        // Both lists are null-checked, so a null list counts the same as an empty
                        // one.
                        boolean neverAsk = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean denied = permissionsDenied != null && permissionsDenied.size() > 0;
                        // The settings redirect needs entries in both lists: some permissions
                        // denied forever and some denied plainly.
                        if (neverAsk && denied) {
                            long delta = System.currentTimeMillis() - requestTime;
                            // Only a denial arriving under 500 ms after the request opens
                            // settings. For example, a delta of 120 opens it and 800 does not.
                            if (delta < 500) {
                                ToastUtils.showLong(TextResolver.resolveText(""));
                                Intent intent = new Intent(TextResolver.resolveText(""));
                                intent.setData(Uri.fromParts(TextResolver.resolveText(""), activity.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }
                        }
                        // failed runs on every denial, after any settings launch.
                        failed.run();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 记录请求权限时间
     */
    public void recordRequestTime(String permissionStr) {
        // The same timestamp is written to prefs and, for tracked keys, to the matching field, so
        // memory and storage agree.
        long currentTime = System.currentTimeMillis();
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkManager.getApplication(), TextResolver.resolveText(""));
        // permissionStr is used as the preference key, so each group keeps its own timestamp.
        sp.putLong(permissionStr, currentTime);
        // Only the two resolved keys update in-memory fields. Any other key is just persisted.
        if (TextResolver.resolveText("").equals(permissionStr)) {
            lastRequestTime = currentTime;
        } else if (TextResolver.resolveText("").equals(permissionStr)) {
            lastRejectTime = currentTime;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 权限请求：检测权限状态
     */
    public void refreshPermissionState() {
        // Called from every result callback before authorized, failed or DeviceActivator run.
        permissionStore.refresh();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
