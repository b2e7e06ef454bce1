/*
 * Base class for content-module network controllers that ties each controller to the lifecycle of
 * the activity behind its Context. The constructor finds that activity and, when it is a
 * ComponentActivity, registers the controller as an observer. An ON_DESTROY event then calls
 * destroy, which unregisters the observer and clears the reference before the parent's cleanup.
 * Subclasses build requests from getRequestBuilder and attach a response parser with
 * executeRequest.
 */
package com.xm.ark.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.content.base.utils.ContextCompat;

import org.json.JSONObject;

import unnamed.ResponseParser;
import unnamed.RequestConfig;

/**
 * 内容模块网络请求管理类，所有该模块下的内容请求都应该统一从这里发起，
 * 1. 这里做了防止内存泄露的检测；
 * 2. 覆盖了一些其他的策略等
 *
 */
public abstract class BaseContentNetworkController extends BaseNetController implements LifecycleEventObserver {

    @Nullable
    private Lifecycle lifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ContextCompat.getActivity(context);
        // For a Context with no ComponentActivity behind it, lifecycle stays null and the
        // controller is only cleaned up when destroy is called by hand.
        if (activity instanceof ComponentActivity) {
            lifecycle = ((ComponentActivity) activity).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    public RequestConfig getRequestBuilder() {
        return RequestConfig.create(mContext);
    }

    /**
     * 为请求设置响应解析
     *
     * @param request 请求参数配置
     * @param parser  响应的解析
     */
    public <T> void executeRequest(ContentRequest<T> request, ResponseParser<T, JSONObject> parser) {
        // This only attaches the parser and does not send anything; the caller sends the returned
        // request itself, as update does with requestOkHttp.
        request.setParser(parser);
    }

    @CallSuper
    @Override
    public void destroy() {
        // Clearing the field after removal means that a manual destroy followed by ON_DESTROY, in
        // either order, removes the observer only once.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
        super.destroy();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    }

}
