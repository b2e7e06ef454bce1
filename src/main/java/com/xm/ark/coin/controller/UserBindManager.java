/*
 * Keeps the current user's login and binding state in memory and uses BindNetController to fetch,
 * create and update it. loginByAdHead caches the parsed WxUserLoginResult together with the WeChat
 * and Ali bind flags. The bind calls overwrite that cached result with their own response.
 * bindUuidFormAid and updateUserCdid refuse to run until a result is cached. An attribution time
 * and a second attribution time live in fields, are written to an MMKV store when non-zero, and
 * getUserAttributionTime prefers the second.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivator;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.LogBuilder;

public class UserBindManager {
    private static final String BIND_STORE_ID = TextResolver.resolveText("");
    private static final String KEY_ATTRIBUTION_TIME = TextResolver.resolveText("");
    private static final String KEY_USER_INFO_CTIME = TextResolver.resolveText("");
    public static final int DEFAULT_FLAG = 0;
    /**
     * Callers waiting on a pending loginByAdHead request. Copy-on-write lists give each delivery
     * loop a snapshot, so appends made during delivery do not disturb the loop.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    private final BindNetController userApi;
    /**
     * The last parsed login or bind response; null until one arrives, and null again if a parse
     * yields null.
     */
    private WxUserLoginResult wxUserInfo;
    private boolean wxBound;
    private boolean aliBound;
    private long attributionTime;
    private long userInfoCTime;

    public UserBindManager(Context context) {
        super();
        userApi = new BindNetController(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        MMKV store = MMKVUtils.mmkvWithID(TextResolver.resolveText(""));
        // Initial values come from the MMKV store, and a missing key reads as 0, which the getters
        // treat as unset.
        attributionTime = store.decodeLong(TextResolver.resolveText(""));
        userInfoCTime = store.decodeLong(TextResolver.resolveText(""));
    }

    private void saveAttributionTime(long ctime) {
        // Zero is ignored so a response without a ctime cannot wipe an earlier value; a stored 5
        // stays 5 when ctime is 0.
        if (ctime == 0) {
            return;
        }
        attributionTime = ctime;

        MMKV store = MMKVUtils.mmkvWithID(BIND_STORE_ID);
        store.encode(KEY_ATTRIBUTION_TIME, attributionTime);
    }

    /**
     * 获取 UserLoginResult 实体对象
     */
    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    /**
     * 是否绑定了支付宝信息
     */
    public boolean hasBindAliInfo() {
        return aliBound;
    }

    /**
     * 是否绑定了微信信息
     */
    public boolean hasBindWxInfo() {
        return wxBound;
    }


    /**
     * 保存支付宝信息到本地
     */
    public void saveAliUserId(String aliId) {
        // Only local state changes. With no cached result the id is dropped and aliBound stays
        // false, and nothing is persisted.
        if (!TextUtils.isEmpty(aliId) && wxUserInfo != null) {
            wxUserInfo.setAliUserId(aliId);
            wxUserInfo.setBindAliFlag(true);
            aliBound = true;
        }
    }

    /**
     * 从服务端查询用户信息
     */
    public void queryUserInfo(final Response.Listener<WxUserLoginResult> onSuccess,
                              final Response.ErrorListener onError) {
        // This leaves the cached result and bind flags untouched. The response is parsed only when
        // onSuccess is non-null, and it goes only to onSuccess.
        userApi.fetchConfig(response -> {
            if (onSuccess != null) {
                WxUserLoginResult config = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                onSuccess.onResponse(config);
            }
        }, new ChainedErrorListener(onSuccess, onError));
    }

    /**
     * 上报 vcdid，尚未获取用户信息时直接回调错误
     */
    public void bindUuidFormAid(String vcdid, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        // onError is called here without a null check, so it must be non-null when no result is
        // cached.
        if (wxUserInfo == null) {
            onError.onErrorResponse(new VolleyError(TextResolver.resolveText("")));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(TextResolver.resolveText(""), vcdid);
        userApi.submitMap(map, onSuccess, onError);
    }

    /**
     * 投放微信登录，走这里进行登录
     *
     * @param onSuccess Response.Listener
     * @param onFail    Response.ErrorListener
     */
    public void loginByAdHead(final Response.Listener<WxUserLoginResult> onSuccess,
                              final Response.ErrorListener onFail) {
        // A cached result answers at once with no network call.
        if (wxUserInfo != null) {
            if (onSuccess != null) {
                onSuccess.onResponse(wxUserInfo);
            }
            return;
        }

        // Empty lists mean no request is pending, so this caller starts one, and callers arriving
        // before it finishes are only queued below. If the first caller passes two nulls, the
        // lists stay empty and the next caller starts a second request.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (onSuccess != null) {
                successListeners.add(onSuccess);
            }

            if (onFail != null) {
                errorListeners.add(onFail);
            }

            userApi.queryBindStatus(response -> {
                wxUserInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);

                // The flags, the current time and the attribution time change only when parsing
                // succeeds. A null result is still cached and delivered as null, and the old flags
                // remain.
                if (wxUserInfo != null) {
                    DeviceActivator.getInstance().onLoginFinished(true);
                    wxBound = wxUserInfo.isBindWeixinFlag();
                    aliBound = wxUserInfo.isBindAliFlag();
                    TimeCompat.updateCurrentTime(wxUserInfo.getCurrentTimeStamp());
                    saveAttributionTime(wxUserInfo.getCtime());
                }

                for (Response.Listener<WxUserLoginResult> listener : successListeners) {
                    if (listener != null) {
                        listener.onResponse(wxUserInfo);
                    }
                }

                // Clearing both lists marks the request finished; a later call with nothing cached
                // then starts a new request.
                successListeners.clear();
                errorListeners.clear();
            }, error -> {
                // On failure only the error listeners are called, and the queued success listeners
                // are discarded with them.
                DeviceActivator.getInstance().onLoginFinished(false);
                for (Response.ErrorListener listener : errorListeners) {
                    if (listener != null) {
                        listener.onErrorResponse(error);
                    }
                }

                successListeners.clear();
                errorListeners.clear();
            });

            return;
        }

        // A request is already pending, so this caller joins the queue and is answered by that
        // request's handlers.
        if (onSuccess != null) {
            successListeners.add(onSuccess);
        }

        if (onFail != null) {
            errorListeners.add(onFail);
        }
        TextResolver.resolveText("");
    }

    /**
     * 将微信登录信息绑定到当前账号
     */
    public void bindWeChatInfoToAccount(WxLoginResult userResult, Response.Listener<WxUserLoginResult> onSuccess,
                                        Response.ErrorListener onError) {
        if (userResult == null) {
            if (onError != null) {
                onError.onErrorResponse(new VolleyError(TextResolver.resolveText("")));
            }
            return;
        }
        WxLoginResult.UserInfo user = userResult.getUserInfo();
        // A missing user-info block falls back to an empty nick name and icon url.
        String nickName = user != null ? user.getNickName() : "";
        String headImgUrl = user != null ? user.getIconUrl() : "";
        userApi.bindWx(userResult.getOpenId(), userResult.getUnionId(), nickName, headImgUrl,
                response -> {
                    LogBuilder.newBuilder("")
                            .append(TextResolver.resolveText(""))
                            .append(response)
                            .toString();
                    // The bind response replaces any cached result. wxBound is only ever set to
                    // true here, never cleared.
                    wxUserInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
                    saveAttributionTime(wxUserInfo.getCtime());
                    if (wxUserInfo != null && wxUserInfo.isBindWeixinFlag()) {
                        wxBound = true;
                    }
                    if (onSuccess != null) {
                        onSuccess.onResponse(wxUserInfo);
                    }
                }, new LoggingErrorListener(onError));
    }

    /**
     * 获取用户归因时间
     */
    public long getUserAttributionTime() {
        // Example: userInfoCTime 0 with attributionTime 40 gives 40, while userInfoCTime 50 gives
        // 50.
        if (userInfoCTime > 0) {
            return userInfoCTime;
        }
        return attributionTime;
    }

    /**
     * 获取用户信息归因时间
     */
    public long getUserInfoCTime() {
        return attributionTime;
    }


    public void bindWeChat(String head, String unitCode, String phone, String userName) {
        // Once wxBound is true the method returns without a request, so repeating a bind after
        // success does nothing.
        if (wxBound) {
            LogBuilder.trace("", "");
            return;
        }
        userApi.bindWx(head, unitCode, phone, userName, response -> {
            LogBuilder.newBuilder("")
                    .append(TextResolver.resolveText(""))
                    .append(response)
                    .toString();
            wxUserInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            saveAttributionTime(wxUserInfo.getCtime());
            if (wxUserInfo != null && wxUserInfo.isBindWeixinFlag()) {
                wxBound = true;
            }
        }, error -> {
            // Failures are not reported, because this method takes no callbacks.
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            error.getMessage();
        });
    }

    public void updateUserCdid(String vcdid, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        // Same guard as bindUuidFormAid: nothing is sent until a login result is cached.
        if (wxUserInfo == null) {
            onError.onErrorResponse(new VolleyError(TextResolver.resolveText("")));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(TextResolver.resolveText(""), vcdid);
        userApi.submitMap(map, onSuccess, onError);
    }

    /**
     * 保存二次归因时间，传入 0 时忽略
     */
    public void saveUserSecondAttributionTime(long ctime) {
        // Matching saveAttributionTime, 0 is ignored, so the stored second time can be replaced
        // but never reset to 0.
        if (ctime == 0) {
            return;
        }
        userInfoCTime = ctime;

        MMKV store = MMKVUtils.mmkvWithID(BIND_STORE_ID);
        store.encode(KEY_USER_INFO_CTIME, userInfoCTime);
    }

}
