/*
 * Loads ad position configurations from the server through one shared loader and passes results to
 * the caller's listeners. Each load method gets an endpoint URL from the network controller,
 * choosing one of two paths by whether group packages are supported. It then posts a JSON body
 * through SecurityNetRequest with the same retry policy. Position config responses are parsed with
 * fastjson, and the parent position's fields are copied into each child ad and bid config before
 * dispatch. They are also cached locally unless the response asks for the preloaded strategy. On
 * failure the loader tries the cached config for the same position before reporting an error code
 * and message.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdConfigResolver;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.QuavafenServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ConfigCacheUtils;
import unnamed.LogBuilder;
import unnamed.PersistentCounter;

public class PositionConfigLoader {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile PositionConfigLoader instance;

    private final Context context;
    private final PositionConfigNetController netController;

    static {
        TextResolver.resolveText("");
    }

    private PositionConfigLoader(Context context) {
        // The application context is kept so this long-lived singleton holds no reference to a
        // short-lived Activity context.
        this.context = context.getApplicationContext();
        netController = new PositionConfigNetController(this.context);
    }

    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their argument.
     */
    public static PositionConfigLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigLoader.class) {
                if (instance == null) {
                    instance = new PositionConfigLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only the error's message is forwarded, so an error without a message reaches onFail as null.
     */
    static void notifyRequestFail(ICommonRequestListener listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    /**
     * 将主广告位的相关参数赋值到子广告位上
     */
    private void applyPositionParams(String prodId, String posId,
                                     PositionConfigBean parent,
                                     ArrayList<PositionConfigBean.PositionConfigItem> configs) {
        // A null child list is skipped. Otherwise every child config is overwritten with the
        // parent's values, and the given prodId is copied even when it is null.
        if (configs == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem config : configs) {
            config.setVAdPosId(parent.getVAdPosId());
            config.setVadPosName(parent.getVadPosName());
            config.setAdProductID(prodId);
            config.setAdPositionID(posId);
            // 赋值广告位相关信息
            config.setStgId(parent.getStgId());
            config.setStgName(parent.getStgName());
            config.setCrowdId(parent.getCrowdId());
            config.setModuleId(parent.getModuleId());
            config.setModuleName(parent.getModuleName());
            config.setCpAdPosId(parent.getCpAdPosId());
            config.setAdPosName(parent.getAdPosName());
            config.setAdPositionType(parent.getAdPositionType());
            config.setAdPositionTypeName(parent.getAdPositionTypeName());
            // The parent's show limit becomes each child's maximum show count.
            config.setMaxShowCount(parent.getShowLimit());
            config.setEcpmLimit(parent.getEcpmLimit());
            config.setMuted(parent.getMuted());
        }
    }

    /**
     * 初始化返回的广告位配置(需要添加一些广告位信息到子广告位)
     */
    private void dispatchConfig(String prodId, String posId,
                                AdLoadListener listener,
                                PositionConfigBean configBean) {
        // With no listener the config is neither enriched nor reported.
        if (listener == null) {
            return;
        }
        // Four outcomes are possible. A null bean fails with code -1. An empty bean succeeds as it
        // is only when it has a strategy id, and fails with -1 otherwise. A non-empty bean has its
        // fields copied into both child lists and then succeeds.
        if (configBean == null) {
            listener.onFail(-1, TextResolver.resolveText(""));
        } else if (configBean.isEmpty()) {
            if (!TextUtils.isEmpty(configBean.getStgId())) {
                listener.onSuccess(configBean);
            } else {
                listener.onFail(-1, TextResolver.resolveText(""));
            }
        } else {
            // 赋值广告位相关信息
            applyPositionParams(prodId, posId, configBean, configBean.getAdConfig());
            applyPositionParams(prodId, posId, configBean, configBean.getBidConfigs());
            listener.onSuccess(configBean);
        }
    }

    /** 配置请求失败逻辑 */
    public void handleConfigFailure(final String requestTag, String prodId,
                                    AdLoadListener listener, VolleyError error) {
        /** 先从本地配置获取广告位配置，如果没有再返回失败结果 */
        PositionConfigBean localBean = ConfigCacheUtils.getPositionConfig(requestTag);
        // The request tag is used as the cache key and as the position id. A cached config is
        // marked as local and dispatched in place of an error.
        if (localBean != null) {
            localBean.setLocalCacheConfig(true);
            dispatchConfig(prodId, requestTag, listener, localBean);
        } else {
            // Code -1 is used unless the error is a server error. For a server error, its own code
            // is used and its message is rebuilt through LogBuilder. For a parse error, each stack
            // frame is appended after a resolved separator so the failure point is carried in the
            // message.
            int errorCode = -1;
            String errorMessage = error.getMessage();
            if (error instanceof QuavafenServerError) {
                errorMessage = LogBuilder.appendMessage("", new StringBuilder(), errorMessage);
                errorCode = ((QuavafenServerError) error).getErrorCode();
            } else if (error instanceof ParseError) {
                StringBuilder sb = new StringBuilder();
                for (StackTraceElement s : error.getStackTrace()) {
                    sb.append(TextResolver.resolveText("")).append(s.toString());
                }
                errorMessage = LogBuilder.newBuilder(errorMessage).append(sb.toString()).toString();
            }
            // The error is dropped silently when no listener was given.
            if (listener != null) {
                listener.onFail(errorCode,
                        errorMessage);
            }
        }
    }

    public void loadHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        // Each success and error pool item is treated as a parent position. Its pool id becomes
        // both its cp and virtual position ids, and its pool name becomes the position name. The
        // item is then copied into its children with a null product id and the pool id as position
        // id.
        Response.Listener<JSONObject> response = (Response.Listener<JSONObject>) response1 -> {
            HighEcpmPositionConfigBean highEcpmPositionConfigBean =
                    JSON.parseObject(response1.toString(), HighEcpmPositionConfigBean.class);
            if (highEcpmPositionConfigBean != null) {
                List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successConfigs =
                        highEcpmPositionConfigBean.successConfigs;
                if (successConfigs != null) {
                    for (PositionConfigBean configBean : successConfigs) {
                        configBean.setCpAdPosId(configBean.getAdPoolId());
                        configBean.setVAdPosId(configBean.getAdPoolId());
                        configBean.setAdPosName(configBean.getAdPoolName());
                        // 赋值广告位相关信息
                        applyPositionParams(null, configBean.getAdPoolId(), configBean,
                                configBean.getAdConfig());
                        applyPositionParams(null, configBean.getAdPoolId(), configBean,
                                configBean.getBidConfigs());
                    }
                }
                List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorConfigs =
                        highEcpmPositionConfigBean.errorConfigs;
                if (errorConfigs != null) {
                    for (PositionConfigBean configBean : errorConfigs) {
                        configBean.setCpAdPosId(configBean.getAdPoolId());
                        configBean.setVAdPosId(configBean.getAdPoolId());
                        configBean.setAdPosName(configBean.getAdPoolName());
                        // 赋值广告位相关信息
                        applyPositionParams(null, configBean.getAdPoolId(), configBean,
                                configBean.getAdConfig());
                        applyPositionParams(null, configBean.getAdPoolId(), configBean,
                                configBean.getBidConfigs());
                    }
                }
            }
            // onSuccess is called even when parsing yields null, so the listener must accept a
            // null bean.
            listener.onSuccess(highEcpmPositionConfigBean);
        };
        // Request failures are handed to the listener through FailDelegateErrorListener.
        Response.ErrorListener fail = new FailDelegateErrorListener(listener);

        String url = netController.getNewUrl(AdSdkManager.getAdParams().isSupportGroupPackages()
                ? TextResolver.resolveText("") : TextResolver.resolveText(""));
        JSONObject obj = new JSONObject();
        try {
            // The body carries the current value of the persistent counter.
            obj.put(TextResolver.resolveText(""), PersistentCounter.getInstance().getCount());

            // DefaultRetryPolicy(30000, 3, 1.0f) gives a 30000 ms timeout and up to 3 retries. A
            // backoff multiplier of 1.0 keeps every attempt at 30 seconds.
            SecurityNetRequest request = SecurityNetRequest
                    .requestBuilder(AdSdkManager.getApplication())
                    .Url(url)
                    .Json(obj)
                    .Success(response)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.request();
        } catch (Exception e) {
            // Any exception while building the body or the request is wrapped in a VolleyError and
            // reported through onFail.
            notifyRequestFail(listener, new VolleyError(e));
        }
    }

    public void loadPositionConfig(String prodId, final String posId,
                                   final AdLoadListener listener) {
        Response.Listener<JSONObject> response = response1 -> {
            PositionConfigBean configBean;
            PositionConfigBean cacheBean = null;
            if (response1 != null) {
                configBean = JSON.parseObject(response1.toString(), PositionConfigBean.class);
                configBean.setLocalCacheConfig(false);
                // When the server says to use the preloaded strategy, the config cached earlier
                // for this position is preferred over the fresh one.
                if (configBean.isUsePreStg()) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    /**从本地获取之前预先加载的配置**/
                    cacheBean = ConfigCacheUtils.getPositionConfig(posId);
                    if (cacheBean != null && AdSdkManager.isDebug()) {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        JSON.toJSONString(cacheBean);
                    }
                }
            } else {
                configBean = null;
            }
            /** 分发配置结果 **/
            if (cacheBean != null) {
                dispatchConfig(prodId, posId, listener, cacheBean);
            } else {
                dispatchConfig(prodId, posId, listener, configBean);
            }
            if (configBean != null) {
                /** 缓存广告位配置 **/
                if (!configBean.isUsePreStg()) {
                    ConfigCacheUtils.savePositionConfig(posId, configBean);
                }
            }
        };
        // Failures go to RetryErrorListener, which is given this loader, the position, the product
        // and the listener.
        Response.ErrorListener fail = new RetryErrorListener(this, posId, prodId, listener);

        String url = netController.getNewUrl(AdSdkManager.getAdParams().isSupportGroupPackages()
                ? TextResolver.resolveText("")
                : TextResolver.resolveText(""));
        try {
            JSONObject obj = new JSONObject();

            obj.put(TextResolver.resolveText(""), posId);
            // The body carries the position id and the current value of the persistent counter.
            obj.put(TextResolver.resolveText(""), PersistentCounter.getInstance().getCount());

            String stgId = TextResolver.resolveText("");
            String stgIdValue = null;
            // The last cached strategy id is sent only when the cached config has an empty limit
            // strategy. Otherwise null is put, and org.json then leaves that key out.
            PositionConfigBean temp = ConfigCacheUtils.getPositionConfig(posId);
            if (temp != null && TextUtils.isEmpty(temp.getLimitStg())) {
                stgIdValue = temp.getStgId();
            }
            obj.put(stgId, stgIdValue);
            AdConfigResolver.AdConfig preloadConfig = AdConfigResolver
                    .loadConfig(TextResolver.resolveText(""));
            // The extra flag is added only when the resolved config's targetCode is at least 220.
            // For example, 220 adds it and 219 does not.
            if (preloadConfig != null && preloadConfig.targetCode >= 220) {
                obj.put(TextResolver.resolveText(""), true);
            }
            SecurityNetRequest request = SecurityNetRequest
                    .requestBuilder(AdSdkManager.getApplication())
                    .Url(url)
                    .Json(obj)
                    .Success(response)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.request();
        } catch (Exception e) {
            // A failure while building the request takes the same path as a request failure, so
            // the cached config is tried before an error is reported.
            handleConfigFailure(posId, prodId, listener, new VolleyError(e));
        }
    }

    /**
     * 获取产品ID与广告位ID的映射
     */
    public void loadProdIdMappings(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        // ArrayResponseListener and NullFailErrorListener turn the response and any failure into
        // calls on the caller's listener.
        Response.Listener<JSONObject> response = new ArrayResponseListener(listener);
        Response.ErrorListener fail = new NullFailErrorListener(listener);
        String url = netController.getNewUrl(AdSdkManager.getAdParams().isSupportGroupPackages() ?
                TextResolver.resolveText("") : TextResolver.resolveText(""));
        // The body is an empty JSON object, and no try/catch surrounds the request built here.
        JSONObject obj = new JSONObject();
        SecurityNetRequest request = SecurityNetRequest
                .requestBuilder(AdSdkManager.getApplication())
                .Url(url)
                .Json(obj)
                .Success(response)
                .Fail(fail)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
    }

    public void loadPreLoadConfig(ICommonRequestListener<PreLoadBean> listener) {
        Response.Listener<JSONObject> response = response1 -> {
            // A response that parses to null is reported through onFail with a resolved message
            // instead of onSuccess.
            PreLoadBean preLoadBean = JSON.parseObject(response1.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                listener.onSuccess(preLoadBean);
            } else {
                listener.onFail(TextResolver.resolveText(""));
            }
        };
        // Request failures reach the listener through FailMessageErrorListener.
        Response.ErrorListener fail = new FailMessageErrorListener(listener);
        String url = netController.getNewUrl(AdSdkManager.getAdParams().isSupportGroupPackages()
                ? TextResolver.resolveText("")
                : TextResolver.resolveText(""));
        JSONObject obj = new JSONObject();
        SecurityNetRequest request = SecurityNetRequest
                .requestBuilder(AdSdkManager.getApplication())
                .Url(url)
                .Json(obj)
                .Success(response)
                .Fail(fail)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
    }
}
