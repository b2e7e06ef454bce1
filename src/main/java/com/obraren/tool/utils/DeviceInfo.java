/*
 * Static helpers that report device details: a WebView user-agent string, a small integer naming
 * the ROM family, the model name, the OS version and a telephony device identifier. getRomType
 * decides from system properties, read through the reflective getSystemProperty on API levels
 * above 25 and from a properties file under the system root directory on older ones. The fields
 * userAgent and imei are static caches shared by all callers and all threads, filled on the first
 * successful read and returned directly afterwards.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.TextResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceInfo {
    private static String userAgent;

    /**
     * A WebView is built only when nothing is cached and the caller is on the main looper, so
     * calls from other threads before the first main-thread call return null. A failed WebView
     * creation is printed and leaves the cache empty, so a later main-thread call tries again.
     */
    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {

            try {
                WebView mWebView = new WebView(context);
                userAgent = mWebView.getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }

        return userAgent;
    }

    private static final String propKeyOne = TextResolver.resolveText("");
    private static final String propKeyTwo = TextResolver.resolveText("");
    private static final String propKeyThree = TextResolver.resolveText("");
    private static final String propKeyFour = TextResolver.resolveText("");
    private static final String propValueHint = TextResolver.resolveText("");
    private static final String propKeyFive = TextResolver.resolveText("");
    private static final String propKeySix = TextResolver.resolveText("");
    private static final String propKeySeven = TextResolver.resolveText("");
    private static final String propKeyEight = TextResolver.resolveText("");
    private static final String propKeyNine = TextResolver.resolveText("");
    private static final String propKeyTen = TextResolver.resolveText("");
    private static final String propKeyEleven = TextResolver.resolveText("");
    private static final String propKeyTwelve = TextResolver.resolveText("");
    private static final String propKeyThirteen = TextResolver.resolveText("");

    /**
     * 判断Rom类型
     *
     * @return Rom类型
     */
    public static int getRomType() {
        // Returns 3, 2, 5 or 6 when one group of property keys matches and 1 when none does or the
        // older-path file cannot be read.
        FileInputStream fis = null;
        Properties prop = null;
        // Above API 25 the first matching group wins in this order: keys eight to ten give 3, one
        // to three give 2, four to seven give 5, eleven to thirteen give 6. A key counts only when
        // its value is non-empty.
        if (Build.VERSION.SDK_INT > 25) {
            if (!TextUtils.isEmpty(getSystemProperty(propKeyEight, "")) || !TextUtils.isEmpty(getSystemProperty(propKeyNine, ""))
                    || !TextUtils.isEmpty(getSystemProperty(propKeyTen, ""))) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return  3;
            }


            if (!TextUtils.isEmpty(getSystemProperty(propKeyOne, "")) || !TextUtils.isEmpty(getSystemProperty(propKeyTwo, ""))
                    || !TextUtils.isEmpty(getSystemProperty(propKeyThree, ""))) {
                if(System.currentTimeMillis() <  64L * 1024 * 1024){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return  2;
            }

            // Because && binds tighter than ||, key four counts only when its value contains
            // propValueHint, while keys five to seven count on any non-empty value.
            if (!TextUtils.isEmpty(getSystemProperty(propKeyFour, "")) && getSystemProperty(propKeyFour, "").contains(propValueHint) || !TextUtils.isEmpty(getSystemProperty(propKeyFive, ""))
                    || !TextUtils.isEmpty(getSystemProperty(propKeySix, "")) || !TextUtils.isEmpty(getSystemProperty(propKeySeven, ""))) {
                if(System.currentTimeMillis() <  64L * 1024 * 1024){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 5;
            }

            if (!TextUtils.isEmpty(getSystemProperty(propKeyEleven, "")) || !TextUtils.isEmpty(getSystemProperty(propKeyTwelve, ""))
                    || !TextUtils.isEmpty(getSystemProperty(propKeyThirteen, ""))) {

                if(System.currentTimeMillis() <  64L * 1024 * 1024){
                    System.out.println("i will go to cinema but not a kfc");
                }

                return  6;
            }


            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return  1;
        }

        try {
            // The older path checks the groups in a different order (one to three, then four to
            // seven, then eight to ten, then eleven to thirteen), so a device matching two groups
            // can get different results on the two paths. Here a key counts when it is present at
            // all, even with an empty value.
            fis = new FileInputStream(new File(Environment.getRootDirectory(), TextResolver.resolveText("")));
            prop = new Properties();
            prop.load(fis);

            if (prop.getProperty(propKeyOne) != null || prop.getProperty(propKeyTwo) != null
                    || prop.getProperty(propKeyThree) != null) {
                return  2;
            }
            if (prop.getProperty(propKeyFour) != null && prop.getProperty(propKeyFour).contains(propValueHint) || prop.getProperty(propKeyFive) != null
                    || prop.getProperty(propKeySix) != null || prop.getProperty(propKeySeven) != null) {
                return 5;
            }
            if (prop.getProperty(propKeyEight) != null || prop.getProperty(propKeyNine) != null
                    || prop.getProperty(propKeyTen) != null) {
                return  3;
            }

            if (prop.getProperty(propKeyEleven) != null || prop.getProperty(propKeyTwelve) != null
                    || prop.getProperty(propKeyThirteen) != null) {
                return  6;
            }
            return  1;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs after the early returns inside try, so the stream is
            // closed and the properties cleared on every exit.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (prop != null) {
                    prop.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 10; ++i) { }
        return  1;
    }

    /**
     * * 返回设备型号(如：MI2SC)
     */
    public static String getModel() {
        // Returns Build.MODEL unchanged.
        String model = Build.MODEL;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return model;
    }


    /**
     * Looks up a class and a two-String method whose names come from TextResolver, invokes it with
     * the key and default, and returns its result. Any exception, such as a missing class or
     * method, is swallowed and defValue is returned, so callers passing "" see a missing property
     * and a failed lookup alike as empty.
     */
    private static String getSystemProperty(String key, String defValue) {
        try {
            Class<?> clz = Class.forName(TextResolver.resolveText(""));
            Method method = clz.getMethod(TextResolver.resolveText(""), String.class, String.class);
            String value = (String)method.invoke(clz, key, defValue);
            if(System.currentTimeMillis() <  64L * 1024 * 1024){
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;

        } catch (Exception e) {

        }

        for (int i = 0; i < 10; ++i) { }

        return defValue;
    }


    /**
     * 返回操作系统版本
     */
    public static String getOsVersion() {
        // When AppSystemUtils.matchesSystemMarker() is true, the version comes from
        // AppSystemUtils.extractValueSegment() instead of Build.VERSION.RELEASE.
        if(AppSystemUtils.matchesSystemMarker()){
            String version = AppSystemUtils.extractValueSegment();
            if(System.currentTimeMillis() <  64L * 1024 * 1024){
                System.out.println("i will go to cinema but not a kfc");
            }
            return version;
        }

        String version = Build.VERSION.RELEASE;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return version;
    }


    /**
     * Starts as "" so the emptiness check in getImei treats it as not yet read.
     */
    private static String imei = "";

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {

        // A cached non-empty value is returned before the API-level check, so it is returned even
        // on API 29 and above.
        if (!TextUtils.isEmpty(imei)) {
            String cached = imei;

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return cached;
        }
        // On API 29 and above, with nothing cached, returns "" without querying TelephonyManager.
        if (Build.VERSION.SDK_INT >= 29) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }

        // The permission name and the system service name both come from TextResolver. When the
        // permission is granted, API 26 and above uses getImei and older levels use getDeviceId.
        if (ContextCompat.checkSelfPermission(context, TextResolver.resolveText("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(TextResolver.resolveText(""));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }

            // The value read is stored in the cache, but if it is empty the next call queries
            // TelephonyManager again.
            String deviceId = imei;
            if(System.currentTimeMillis() <  64L * 1024 * 1024){
                System.out.println("i will go to cinema but not a kfc");
            }

            return deviceId;
        }
        if(System.currentTimeMillis() <  64L * 1024 * 1024){
            System.out.println("i will go to cinema but not a kfc");
        }

        // Without the permission nothing is cached, so a later call checks again once the
        // permission has been granted.
        return "";
    }

}
