/*
 * Static device and environment queries for the SDK; most catch their own failures and return an
 * empty string, false, zero or null instead of throwing. Connectivity and network type share
 * getActiveNetworkInfo. getAndroidId delegates to AndroidIdUtils with the product id from
 * AdSdkManager, while getDeviceAndroidId reads the system setting directly.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.xm.ark.adcore.core.AdSdkManager;

import java.util.List;

/**
 * 设备信息工具
 */
public class Machine {

    /**
     * 获取设备 androidId（同一产品共用，存于外部存储的文件中）
     */
    public static String getAndroidId(Context context) {
        return AndroidIdUtils.getAndroidId(context, AdSdkManager.getPrdid());
    }

    /**
     * 直接读取系统的 androidId
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The system value can be null; it becomes an empty string, so this method never
            // returns null.
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        try {
            // A missing setting reads as 0, so false; a null context throws and is caught as
            // false.
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isOpenUsbDebug(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 华为分享是否打开
     */
    public static boolean isOpenHwShare(Context context) {
        try {
            // Only the value 1 counts as on; a missing setting defaults to 0.
            return Settings.System.getInt(context.getContentResolver(), "instantshare_state", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNetworkOK(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型名称，无网络时为空串
     */
    public static String buildNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Wi-Fi reports its type name; mobile networks report the subtype name such as LTE,
        // falling back to the type name when the subtype is empty.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return info.getTypeName();
        }
        String subtype = info.getSubtypeName();
        return subtype == null || subtype.isEmpty() ? info.getTypeName() : subtype;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service or any exception counts as no network, so both callers treat it as
            // disconnected.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without phone permission; that, a missing
            // service or a null id all yield an empty string.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 应用首次安装时间
     */
    public static long getInstallTime(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Gives 0 when the package lookup fails or the context is null.
            return info.firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String getUserAgentHttp() {
        // The system http.agent property, or an empty string when it is unset.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getUserAgentWeb() {
        // Built from the Android release, model and build id in a WebView-style format, without
        // asking a real WebView for its user agent.
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + " Build/" + Build.ID + "; wv) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";
    }

    /**
     * 最近一次定位 {纬度, 经度}，无权限或无定位时为 null
     */
    @SuppressLint("MissingPermission")
    public static double[] getLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return null;
            }
            Location best = null;
            // Only enabled providers are asked; the newest fix by getTime wins, e.g. a network fix
            // at 10 s beats a GPS fix at 5 s.
            List<String> providers = lm.getProviders(true);
            for (String provider : providers) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best == null ? null : new double[]{best.getLatitude(), best.getLongitude()};
        } catch (Exception e) {
            // Without location permission getLastKnownLocation throws SecurityException, which
            // ends here as null.
            return null;
        }
    }
}
