/*
 * Collects device and app details for common request parameters from the Application held by
 * ApplicationHolder. Every getter reads the system fresh on each call. The telephony and network
 * readers swallow runtime errors, including missing-permission SecurityExceptions, and return an
 * empty string or a none or unknown value instead. checkEnvironment should run first, since the
 * other getters use the Application without a null check.
 */
package com.obraren.tool.bucket;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.xm.ark.adcore.core.AdSdkManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备与应用信息（请求公共参数用）
 */
public final class ConfigBucket {

    /**
     * Values returned by getNetMode.
     */
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;

    private static final ConfigBucket INSTANCE = new ConfigBucket();

    private ConfigBucket() {
    }

    public static ConfigBucket getInstance() {
        return INSTANCE;
    }

    private Application app() {
        return ApplicationHolder.get();
    }

    /** 使用前必须已持有 Application */
    public void checkEnvironment() {
        if (app() == null) {
            throw new IllegalStateException("ApplicationHolder not set");
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
            // Without a TelephonyManager or a device id the result is an empty string, never null.
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** 网络方式：0 无网络，1 WiFi，2 移动网络 */
    @SuppressLint("MissingPermission")
    public int getNetMode() {
        try {
            ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No active network and a network that is present but not connected both count as
            // none.
            if (info == null || !info.isConnected()) {
                return NET_NONE;
            }
            // Any connected non-Wi-Fi type, such as Ethernet, is reported as mobile.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
        } catch (RuntimeException e) {
            return NET_NONE;
        }
    }

    /** 移动网络制式（TelephonyManager.NETWORK_TYPE_*） */
    @SuppressLint("MissingPermission")
    public int getNetworkType() {
        try {
            TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
            // Returns a TelephonyManager.NETWORK_TYPE_* value, or unknown when the service is
            // missing or the call throws.
            return tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
        } catch (RuntimeException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    public String getPrdId() {
        return AdSdkManager.getPrdid();
    }

    public String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any letter case, is read; without one the
                // result is an empty string.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two uppercase hex digits joined by colons, so bytes 0x0A
                    // and 0xFF give "0A:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public String getUserAgent() {
        // Falls back to an empty string when the http.agent system property is unset.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getAppId() {
        return app().getPackageName();
    }

    public String getAppName() {
        return String.valueOf(app().getApplicationInfo().loadLabel(app().getPackageManager()));
    }

    public String getProcessName() {
        // Android P and later expose the process name directly; older versions read it from the
        // kernel's cmdline file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            // cmdline is NUL-terminated, so the scan stops at the first zero byte: "pkg:remote"
            // followed by NUL gives "pkg:remote". An empty file makes read return -1, leaving end
            // at 0 and giving an empty string. Names longer than 256 bytes are cut short.
            int len = in.read(buffer);
            int end = 0;
            while (end < len && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end);
        } catch (IOException e) {
            // If the file cannot be read, the package name is returned instead.
            return app().getPackageName();
        }
    }
}
