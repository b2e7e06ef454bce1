/*
 * Concrete content controller that builds two server requests: the channel feed configuration and
 * the full set of platform keys. Each request is a RequestConfig wrapped in a ContentRequest whose
 * parser turns the JSON response into a model, and the caller sends it. The feed-config path
 * reports failures, empty or unparseable bodies, and successes to ContentStatistics, tagged with
 * this controller's session id. The static update method fetches the keys inside a ThreadCompat
 * runnable and stores them in ContentPlatformKeyManager. The host is chosen from the scene ad
 * service's net mode.
 */
package com.xm.ark.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import callshow.common.function.permission.notification.NotificationViewHelper;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentPlatformKeyManager;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentPlatformKey;
import com.xm.ark.content.base.model.IContentConstants;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.utils.DecodeCompat;
import com.xm.ark.content.base.utils.ThreadCompat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseParser;
import unnamed.RequestConfig;

/**
 * 具体的网络请求，继承自 {@link BaseContentNetworkController}
 *
 */
public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Set by getContentConfig and read later by that request's debug log and by getRequestUrl. It
     * stays null until getContentConfig runs, and a second call overwrites it, so an earlier
     * response logs the newer URL.
     */
    private String requestUrl;

    /**
     * 当前统计的链路ID
     */
    private String sessionId = NotificationViewHelper.createSessionId();

    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * 更新一下平台 Key
     */
    public static void update(Context context) {
        // The controller is created and the request sent inside the runnable, and no reference to
        // the controller is kept. It is therefore only destroyed through its activity lifecycle,
        // if it has one.
        ThreadCompat.run(new Runnable() {
            @Override
            public void run() {
                new ContentNetworkController(context)
                        .getContentKeyConfig()
                        .success(new Response.Listener<Map<String, ContentPlatformKey>>() {
                            @Override
                            public void onResponse(Map<String, ContentPlatformKey> response) {
                                // The parser returns null for a null body or an empty key field,
                                // and in that case the cached keys are left as they were.
                                if (response == null) {
                                    return;
                                }
                                // 更新本地缓存的平台 Key 信息
                                ContentPlatformKeyManager.getInstance().update(response);
                            }
                        }).requestOkHttp();
            }
        });
    }

    @CallSuper
    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 内容流配置
     */
    public ContentRequest<ContentConfig> getContentConfig(@Nullable final String channel) {
        final JSONObject params = new JSONObject();
        try {
            // org.json removes the mapping when the value is null, so a null channel produces a
            // body without that field. A JSONException is only logged, and the request is still
            // built.
            params.put(TextResolver.resolveText(""), channel);
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        this.requestUrl = getUrl(TextResolver.resolveText(""));
        RequestConfig requestBuilder = getRequestBuilder();
        requestBuilder.builder.Url(requestUrl);
        requestBuilder.builder.Json(params);
        // A transport failure only records a statistics event carrying the session id; nothing
        // here retries.
        requestBuilder.builder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ContentStatistics
                        .newRequest(TextResolver.resolveText(""))
                        .put(TextResolver.resolveText(""), sessionId)
                        .request23();
            }
        });

        ContentRequest<ContentConfig> request = new ContentRequest<>(requestBuilder);
        executeRequest(request, new ResponseParser<ContentConfig, JSONObject>() {
            @Override
            public ContentConfig onResponse(JSONObject o) {
                // The parser returns null in two cases, a null body or a body that fastjson maps
                // to null, and reports each one with the session id. On success the session id is
                // copied into the config before the success event, so later use of the config
                // links back to this request.
                String responseString = null;
                ContentConfig contentConfig = null;
                if (o == null) {
                    ContentStatistics
                            .newRequest(TextResolver.resolveText(""))
                            .put(TextResolver.resolveText(""), sessionId)
                            .request23();
                } else {
                    responseString = o.toString();
                    // The org.json object is turned back into a string so that fastjson can bind
                    // it to ContentConfig.
                    contentConfig = JSON.parseObject(responseString, ContentConfig.class);
                    if (contentConfig == null) {
                        ContentStatistics
                                .newRequest(TextResolver.resolveText(""))
                                .put(TextResolver.resolveText(""), sessionId)
                                .request23();
                    } else {
                        // The check keeps the full body from being concatenated into a log line
                        // outside debug mode.
                        if (ContentLog.isDebug()) {
                            ContentLog.d(TextResolver.resolveText("") + requestUrl + TextResolver.resolveText("") + responseString);
                        }
                        contentConfig.setSessionId(sessionId);
                        ContentStatistics
                                .newRequest(TextResolver.resolveText(""))
                                .config(contentConfig)
                                .request23();
                    }
                }
                return contentConfig;
            }
        });
        return request;

    }

    /**
     * 内容流全量平台 Key
     */
    public ContentRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        String url = getUrl(TextResolver.resolveText(""));

        RequestConfig requestBuilder = getRequestBuilder();
        requestBuilder.builder.Url(url);
        requestBuilder.builder.Method(1);
        String userIdKey = TextResolver.resolveText("");
        // A fresh RequestConfig may have no header map, so one is created first; an existing map
        // keeps its entries, and the user-id entry is added or replaces an earlier one.
        if (requestBuilder.headers == null) {
            requestBuilder.headers = new HashMap<>();
        }
        requestBuilder.headers.put(userIdKey, IContentConstants.DEFAULT_USER_ID);
        ContentRequest<Map<String, ContentPlatformKey>> request = new ContentRequest<Map<String, ContentPlatformKey>>(requestBuilder);
        executeRequest(request, new ResponseParser<Map<String, ContentPlatformKey>, JSONObject>() {
            @Override
            public Map<String, ContentPlatformKey> onResponse(JSONObject o) {
                if (o == null) return null;
                String keysStr = o.optString(TextResolver.resolveText(""));
                if (TextUtils.isEmpty(keysStr)) return null;
                // The field is decoded before it is read as a JSON array; the parsing below works
                // on the decoded text.
                keysStr = DecodeCompat.rsa(keysStr, TextResolver.resolveText(""));
                if (ContentLog.isDebug()) {
                    ContentLog.d(TextResolver.resolveText("") + url);
                }
                Map<String, ContentPlatformKey> keyMap = new LinkedHashMap<>();
                // 这里的返回值是个数组，将其转换为以「渠道 + 渠道类型」为 key 的 Map
                JSONArray keysArray = null;
                // If the decoded text is not a JSON array, the error is only logged and an empty
                // map is returned rather than null. update then passes that empty map on to
                // ContentPlatformKeyManager.
                try {
                    keysArray = new JSONArray(keysStr);
                } catch (JSONException e) {
                    ContentLog.developE(e);
                }
                if (keysArray != null) {
                    for (int i = 0, size = keysArray.length(); i < size; i++) {
                        JSONObject itemObj = keysArray.optJSONObject(i);
                        ContentPlatformKey platformKey = new ContentPlatformKey();
                        platformKey.platform = itemObj.optString(TextResolver.resolveText(""));
                        platformKey.platformType = itemObj.optString(TextResolver.resolveText(""));
                        platformKey.appId = itemObj.optString(TextResolver.resolveText(""));
                        platformKey.appKey = itemObj.optString(TextResolver.resolveText(""));
                        String thirdAdStr = itemObj.optString(TextResolver.resolveText(""));
                        try {
                            if (!TextUtils.isEmpty(thirdAdStr)) {
                                // The nested field holds a JSON object in string form, and it is
                                // parsed only when it is non-empty.
                                JSONObject adValues = new JSONObject(thirdAdStr);
                                platformKey.appPartner = adValues.optString(TextResolver.resolveText(""));
                                platformKey.appWebKey = adValues.optString(TextResolver.resolveText(""));
                                platformKey.appSecureKey = adValues.optString(TextResolver.resolveText(""));
                                if (TextUtils.isEmpty(platformKey.appSecureKey)) {
                                    // A second field is used as a fallback when the first
                                    // secure-key field is empty.
                                    platformKey.appSecureKey = adValues.optString(TextResolver.resolveText(""));
                                }
                                if (TextResolver.resolveText("").equals(platformKey.platform)) {
                                    // For one platform value, the appId from the nested object
                                    // replaces the top-level one.
                                    platformKey.appId = adValues.optString(TextResolver.resolveText(""));
                                }
                            }
                        } catch (JSONException e) {
                            ContentLog.developE(e);
                            // A malformed nested object ends the loop at that element. That
                            // element and every later one are left out, and the earlier ones stay
                            // in the map.
                            break;
                        }
                        // The key is platform followed directly by platformType with no separator,
                        // so "a" and "1" give "a1". A later element with the same pair replaces
                        // the earlier value but keeps its original position in the LinkedHashMap.
                        keyMap.put(platformKey.platform + platformKey.platformType, platformKey);
                    }
                }
                return keyMap;
            }
        });
        return request;
    }

    ///////////////////////// Getter & Setter ///////////////////////////

    public Context getContext() {
        // Returns the application context, so holding the result does not keep an activity alive.
        return mContext.getApplicationContext();
    }

    @Override
    public String getFunName() {
        return TextResolver.resolveText("");
    }

    @Override
    public String getHost() {
        int mode = ModuleService.getService(IModuleSceneAdService.class).getNetMode();
        // Net mode 0 selects the test host, and every other value selects the production host.
        if (mode == 0) {
            return "https://commerce-test.service.example/";
        } else {
            return "https://commerce.service.example/";
        }
    }

    public void setSessionId(String sessionId) {
        // Later statistics events use the new id. This includes parsers of requests already in
        // flight, because they read the field when the response arrives.
        this.sessionId = sessionId;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Delegating keeps the base behaviour, so ON_DESTROY still calls destroy.
        super.onStateChanged(source, event);
    }

    /**
     * Static accessors that read another instance's fields; getRequestUrl returns null before
     * getContentConfig has run on that instance.
     */
    public static String getSessionId(ContentNetworkController c) {
        return c.sessionId;
    }
    public static String getRequestUrl(ContentNetworkController c) {
        return c.requestUrl;
    }
}
