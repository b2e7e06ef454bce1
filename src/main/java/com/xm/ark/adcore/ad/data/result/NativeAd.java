/*
 * Base for native ads from any source: it keeps the source ad object, an optional listener and a
 * main-thread handler, and leaves the content getters, the ad view and unregistration to
 * subclasses. Click, show and show-failure events are wrapped in task objects and run on the UI
 * thread through ThreadUtils. Registering one view calls doRegister at once and posts a
 * RegisterViewTask 200 ms later. Registering a click-view list first cancels all pending handler
 * work and forwards only on its first call. toJSONData gathers the title, description, icon,
 * images and button text into one JSON object.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAd<T> {

    /**
     * Source SDK ad object that subclasses read content from.
     */
    protected T mNativeAdObj;

    /**
     * Left null here. Subclasses may build it on first use and cache it.
     */
    protected List<String> mImageUrlList;
    protected IAdListener mAdListener;
    protected INativeAdRender render;
    protected final static String DEFAULT_BTN_TEXT =TextResolver.resolveText("");

    protected Handler handler;

    public NativeAd(T nativeAd, @Nullable IAdListener adListener) {
        this.mNativeAdObj = nativeAd;
        setAdListener(adListener);
        // Bound to the main looper, so the delayed register task runs on the main thread whichever
        // thread built the ad.
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }

    /**
     * 获取广告标识图片资源
     */
    @DrawableRes
    public abstract int getAdTag();

    /**
     * @return 返回一个广告Tag View
     */
    protected ViewGroup getAdTagVG(ViewGroup adContainer) {
        return null;
    }
    /**
     * 获取广告标识链接
     */
    public String getAdTagUrl() {
        return null;
    }

    public abstract View getAdvancedView();

    /**
     * 获取下载应用的url
     *
     * @return 一般下载应用会有一个下载url
     */
    public String getDownloadUrl() {
        return null;
    }

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    public abstract boolean isIsApp();

    public abstract String getBtnText();

    public abstract String getDescription();

    public abstract String getIconUrl();

    /**
     * @return 包名
     */
    public String getPackageName() {
        return null;
    }

    public abstract List<String> getImageUrlList();

    public abstract String getSource();

    /**
     * @return 广告来源类型：如 穿山甲、广点通 等
     */
    public abstract String getSourceType();

    public abstract String getTitle();

    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }

    public void notifyAdClick() {
        // Each notify method only wraps this ad in a task and hands it to
        // ThreadUtils.runInUIThread, so listener calls happen on the UI thread rather than on the
        // caller's thread.
        ThreadUtils.runInUIThread(new AdClickTask(this), false);
    }

    public void notifyAdShow() {
        ThreadUtils.runInUIThread(new AdShowTask(this), false);
    }

    public void notifyAdShowFailed(ErrorInfo error) {
        ThreadUtils.runInUIThread(new AdShowFailedTask(this, error), false);
    }

    /**
     * Set by the first list registration and never reset here, so the list form registers at most
     * once per ad.
     */
    private boolean hasCallRegisterNew;

    /**
     * @param view 广告View，比如穿山甲的广告View对象，见 {@link #getAdvancedView()}
     * @param viewGroup 广告外层Container，必填
     */
    public void registerView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        // The subclass registers right away. The RegisterViewTask follows 200 ms later on the main
        // handler, unless a list registration before then removes it.
        doRegister(viewGroup, view);
        handler.postDelayed(new RegisterViewTask(this, view, viewGroup),200);
    }
    /**
     * 注册广告View及可点击的view列表，只生效一次
     *
     * @param viewGroup 广告外层Container，必填
     * @param clickViews 可点击的view列表
     */
    public void registerView(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViews) {
        // Clears every pending callback and message on this handler, including a RegisterViewTask
        // queued by the single-view overload, even when this call then forwards nothing.
        handler.removeCallbacksAndMessages(null);
        if (!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            doRegister(viewGroup, clickViews);
        } else {
            TextResolver.resolveText("");
        }
    }

    /**
     * Empty default hooks; subclasses override the forms their SDK supports.
     */
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {}

    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {}

    /**
     * 取消注册广告View
     */
    public abstract void unRegisterView();

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    public JSONObject toJSONData() {
        JSONObject json = new JSONObject();
        // Puts stop at the first JSONException, which is ignored, so the returned object keeps
        // only the fields added before it. A null getter result leaves its key out, because
        // JSONObject.put with a null value removes the name.
        try {
            json.put(TextResolver.resolveText(""), getTitle());
            json.put(TextResolver.resolveText(""), getDescription());
            json.put(TextResolver.resolveText(""), getIconUrl());
            json.put(TextResolver.resolveText(""), new JSONArray(getImageUrlList()));
            json.put(TextResolver.resolveText(""), getBtnText());
        } catch (JSONException e) {

        }
        return json;
    }
}
