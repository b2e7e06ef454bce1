/*
 * Resolves server hosts and builds the JSON request envelope for the networking layer. Each host
 * getter asks the scene-ad service for its net mode and returns the host text that TextResolver
 * gives for that mode; getUrl and getWebUrl then join parts onto such hosts. getPheadJson collects
 * device, app, channel and user fields into a header object. getRequsetJson puts that header into
 * a request body and wraps the result with getParamJsonObject, and parseParamJsonObject reads a
 * nested object back out of a response. All state lives in the services fetched through
 * ModuleService, so the class keeps nothing between calls.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogBuilder;

public class NetSeverUtils {
    /**
     * Package-private constant with value zero, marked deprecated; SHANDLE carries the same value.
     */
    @Deprecated
    static final int HANDLE = 0;
    static final int SHANDLE = 0;

    /**
     * Every member is static, so an instance has no state of its own to hold.
     */
    public NetSeverUtils() {
    }

    /**
     * Prefers the mid-info device id from the scene-ad service and only reads the Android id
     * through Machine when that id is null or empty, since TextUtils.isEmpty covers both. Unlike
     * getPheadJson, this path does not consult isDisableAndroidId, so it can still return the
     * Android id when that flag is set.
     */
    public static String getAndroidId(Context context) {
        String deviceId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(context);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return deviceId;
    }

    /**
     * Picks a host by net mode: 0, 2 and 3 each have their own branch, and every other value,
     * including 1 or a negative number, takes the last branch. getNetMode is called afresh for
     * each comparison, so a mode that changes between calls can send control to a later branch
     * than the first reading would have.
     */
    public static String getBaseHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = TextResolver.resolveText("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        } else {
            String host;
            if (service.getNetMode() == 2) {
                host = TextResolver.resolveText("");

                for (int i = 0; i < 10; ++i) {
                }

                return host;
            } else if (service.getNetMode() == 3) {
                host = TextResolver.resolveText("");

                for (int i = 0; i < 10; ++i) {
                }

                return host;
            } else {
                host = TextResolver.resolveText("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return host;
            }
        }
    }

    /**
     * Same four-way mode split as getBaseHost (0, 2, 3, anything else); each branch resolves its
     * own host text.
     */
    public static String getHost2() {
        IModuleSceneAdService service = getService();
        String host;
        if (service.getNetMode() == 0) {
            host = TextResolver.resolveText("");

            for (int i = 0; i < 10; ++i) {
            }

            return host;
        } else if (service.getNetMode() == 2) {
            host = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            host = TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        } else {
            host = TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        }
    }

    /**
     * Same four-way net-mode split as getBaseHost; only the resolved text differs per branch.
     */
    public static String getHost3() {
        IModuleSceneAdService service = getService();
        String host;
        if (service.getNetMode() == 0) {
            host = TextResolver.resolveText("");

            for (int i = 0; i < 10; ++i) {
            }

            return host;
        } else if (service.getNetMode() == 2) {
            host = TextResolver.resolveText("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            host = TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        } else {
            host = TextResolver.resolveText("");

            for (int i = 0; i < 10; ++i) {
            }

            return host;
        }
    }

    /**
     * Four-way net-mode split like getBaseHost, with modes other than 0, 2 and 3 sharing the final
     * branch.
     */
    public static String getHostCommerceNew() {
        IModuleSceneAdService service = getService();
        String host;
        if (service.getNetMode() == 0) {
            host = TextResolver.resolveText("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            host = TextResolver.resolveText("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            host = TextResolver.resolveText("");

            for (int i = 0; i < 10; ++i) {
            }

            return host;
        } else {
            host = TextResolver.resolveText("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        }
    }

    /**
     * Follows the same net-mode branching as getBaseHost, returning one resolved host per branch.
     */
    public static String getHostSdkYingzhong() {
        IModuleSceneAdService service = getService();
        String host;
        if (service.getNetMode() == 0) {
            host = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            host = TextResolver.resolveText("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            host = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else {
            host = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        }
    }

    /**
     * Same net-mode split as getBaseHost; a mode such as 1 falls through to the final branch.
     */
    public static String getHostXmsensors() {
        IModuleSceneAdService service = getService();
        String host;
        if (service.getNetMode() == 0) {
            host = TextResolver.resolveText("");

            for (int i = 0; i < 10; ++i) {
            }

            return host;
        } else if (service.getNetMode() == 2) {
            host = TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            host = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else {
            host = TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        }
    }

    /**
     * Unlike the other host getters, this one has only two branches: mode 0, and everything else,
     * so modes 2 and 3 share the fallback host.
     */
    public static String getHuSanHost() {
        if (getService().getNetMode() == 0) {
            String host = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else {
            String host = TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        }
    }

    /**
     * Net-mode split like getBaseHost, with one resolved host for each of 0, 2, 3 and the
     * remainder.
     */
    public static String getJPush() {
        IModuleSceneAdService service = getService();
        String host;
        if (service.getNetMode() == 0) {
            host = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            host = TextResolver.resolveText("");

            for (int i = 0; i < 10; ++i) {
            }

            return host;
        } else if (service.getNetMode() == 3) {
            host = TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        } else {
            host = TextResolver.resolveText("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        }
    }

    /**
     * Wraps the array under a single resolved key. If put throws, the exception is swallowed and
     * an empty object is returned, unlike getParamJsonObject, which falls back to its input. With
     * org.json, putting a null array removes the key, so a null argument also yields an empty
     * object.
     */
    public static JSONObject getParamJsonArray(JSONArray array) {
        JSONObject wrapper = new JSONObject();

        try {
            wrapper.put(TextResolver.resolveText(""), array);
        } catch (Exception e) {
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return wrapper;
    }

    /**
     * Nests the given object under one resolved key; the returned object is therefore usually a
     * new wrapper, not the argument itself.
     */
    public static JSONObject getParamJsonObject(JSONObject object) {
        JSONObject wrapper = new JSONObject();

        try {
            wrapper.put(TextResolver.resolveText(""), object);
        } catch (Exception e) {
            // fall back to the unwrapped object
            wrapper = object;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return wrapper;
    }

    /**
     * Builds the common request header. A null context skips all filling and returns an empty
     * object. The scene-ad service is used without a null check, while the user service is checked
     * before use.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String deviceId;
                // When the Android id is disabled, a resolved text replaces the device id, so
                // neither the mid-info id nor the Android id is read.
                if (service.isDisableAndroidId()) {
                    deviceId = TextResolver.resolveText("");
                } else {
                    // prefer the mid-info device id, fall back to the Android id
                    deviceId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(context);
                    }
                }

                // This inner try keeps an encryption failure from aborting the rest of the header.
                // If AESUtils.encrypt throws, neither id field is added; if only
                // EncodeUtils.encryptSafe throws, the AES field stays. An empty device id is
                // stored as an empty string in both fields, without calling either encoder.
                try {
                    String encrypted = !TextUtils.isEmpty(deviceId) ? AESUtils.encrypt(deviceId) : "";
                    phead.put(TextResolver.resolveText(""), encrypted);
                    String encoded = !TextUtils.isEmpty(deviceId) ? EncodeUtils.encryptSafe(deviceId) : "";
                    phead.put(TextResolver.resolveText(""), encoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Separate try so that a failure reading or encrypting the IMEI leaves out only
                // this field; an empty IMEI is stored as an empty string.
                try {
                    String imei = Machine.getIMEI(context);
                    String encryptedImei = !TextUtils.isEmpty(imei) ? AESUtils.encrypt(imei) : "";
                    phead.put(TextResolver.resolveText(""), encryptedImei);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                phead.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                phead.put(TextResolver.resolveText(""), service.getPrdId());
                phead.put(TextResolver.resolveText(""), service.getActivityChannel());
                phead.put(TextResolver.resolveText(""), service.getCurChannel());
                phead.put(TextResolver.resolveText(""), service.getSDKVersionName());
                phead.put(TextResolver.resolveText(""), service.getSDKVersionCode());
                // App version name and code are looked up for the context's own package, not for a
                // package from the service.
                phead.put(TextResolver.resolveText(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                phead.put(TextResolver.resolveText(""), AppUtils.getAppVersionCode(context, context.getPackageName()));
                phead.put(TextResolver.resolveText(""), service.getAppPversionCode());
                phead.put(TextResolver.resolveText(""), service.getOaId());
                // The start source is URL-encoded with a resolved charset name. An
                // UnsupportedEncodingException here jumps to the outer catch, so fields put
                // earlier stay and none after this point are added.
                String startFrom = service.getStartFrom();
                phead.put(TextResolver.resolveText(""), !TextUtils.isEmpty(startFrom)
                        ? URLEncoder.encode(startFrom, TextResolver.resolveText("")) : "");
                phead.put(TextResolver.resolveText(""), Build.BRAND);
                phead.put(TextResolver.resolveText(""), Build.MANUFACTURER);
                phead.put(TextResolver.resolveText(""), Build.MODEL);
                phead.put(TextResolver.resolveText(""), Build.VERSION.RELEASE);
                phead.put(TextResolver.resolveText(""), context.getPackageName());
                // The cd id is added only when non-empty, so the key is absent rather than blank
                // otherwise; getCdId is called twice.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    phead.put(TextResolver.resolveText(""), service.getCdId());
                }
                // The user id goes in only when a user service exists and it holds a login result;
                // otherwise the key is simply left out.
                if (userService != null) {
                    WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        phead.put(TextResolver.resolveText(""), wxUserInfo.getUserId());
                    }
                }
                phead.put(TextResolver.resolveText(""), service.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return phead;
    }

    /**
     * Mutates the caller's object by adding the header, then wraps it. The header is put before
     * wrapping so that it ends up inside the nested body. If the put fails the body is still
     * wrapped without a header; if wrapping fails the same, now mutated, object is returned.
     */
    static JSONObject getRequsetJson(JSONObject object, Context context) {
        try {
            object.put(TextResolver.resolveText(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        object = getParamJsonObject(object);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return object;
    }

    /**
     * Looks the service up through ModuleService on every call, with no caching, so each host
     * getter sees the current registration.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return service;
    }

    /**
     * Starts from the builder that LogBuilder.build returns for the three arguments. If a resolved
     * marker is absent, one resolved text is appended, otherwise another, so the separator depends
     * on what the joined parts already contain.
     */
    public static String getUrl(String first, String second, String third) {
        StringBuilder builder = LogBuilder.build(first, second, third);
        if (builder.indexOf(TextResolver.resolveText("")) == -1) {
            builder.append(TextResolver.resolveText(""));
        } else {
            builder.append(TextResolver.resolveText(""));
        }

        // A resolved text and the current time in milliseconds close the URL, so calls in
        // different milliseconds differ, while two calls in the same millisecond with the same
        // arguments give identical URLs.
        builder.append(TextResolver.resolveText(""));
        builder.append(System.currentTimeMillis());
        String url = builder.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return url;
    }

    /**
     * Four-way net-mode split like getBaseHost; getWebUrl builds on whatever this returns.
     */
    public static String getWebHost() {
        IModuleSceneAdService service = getService();
        String host;
        if (service.getNetMode() == 0) {
            host = TextResolver.resolveText("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            host = TextResolver.resolveText("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            host = TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        } else {
            host = TextResolver.resolveText("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        }
    }

    /**
     * Plain string concatenation, so no separator is added between host and path; with Java
     * concatenation a null path yields the host followed by the text "null".
     */
    public static String getWebUrl(String path) {
        path = getWebHost() + path;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return path;
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject object) {
        if (object != null) {
            object = object.optJSONObject(TextResolver.resolveText(""));
        } else {
            object = null;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return object;
    }
}
