/*
 * Loads a scene's configuration and shows the fragment that IXiaomanSceneModule builds from it in
 * a child container, with its own loading and error views. initData picks the source: a scene id
 * starts a request through SceneNetworkController, while a SceneConfig in the arguments is used
 * directly. Both paths end in onResponse. onResponse waits until the fragment has a host, keeping
 * the config in pendingConfig for onAttach. The inner fragment receives the XiaomanExtra and
 * view-state handlers, and back presses and destroy are passed on to it. setExtraFunction and
 * setLoading also forward to an inner fragment that already exists.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.base.views.base.BaseFragment;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.content.R;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.network.SceneNetworkController;
import com.xm.ark.content.base.network.stat.ContentStatistics;

public final class SceneXiaomanFragment extends BaseFragment implements Response.Listener, Response.ErrorListener, IPluginViewState, XiaomanFragment, XiaomanExtra {

    /**
     * Sent with the config request. loadConfig treats null or empty as unsupported and shows the
     * error view.
     */
    private String sceneId;
    private View loadingView;
    private CommonErrorView errorView;
    private SceneNetworkController networkController;
    /**
     * Created by showScene. It is null until a config is shown and again after destroy.
     */
    private XiaomanFragment fragment;
    /**
     * Config received while detached. onAttach shows it and then clears it.
     */
    private SceneConfig pendingConfig;
    /**
     * External handler for loading and error states. When it is set, changeError and changeLoading
     * delegate to it and leave this fragment's own views alone. showScene also gives it to the
     * inner fragment in place of this fragment.
     */
    private IPluginViewState viewState;
    /**
     * Title and close callbacks, for example the hosting activity. They are kept here and handed
     * on to each inner fragment.
     */
    private XiaomanExtra extra;

    @Override
    public Fragment getNativeFragment() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // This class is both the XiaomanFragment and the Android Fragment, so hosts place this
        // instance directly.
        return this;
    }

    @Override
    public boolean backPressed() {
        // Gives false while no inner fragment exists, so the host handles back itself.
        boolean result = fragment != null && fragment.backPressed();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void changeError(int visibility) {
        if (viewState != null) {
            viewState.changeError(visibility);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // With no external handler, error and loading views are exclusive: changing the error view
        // hides loading, and changeLoading hides the error view. For example, changeError(VISIBLE)
        // after a failed request replaces the spinner with the retry view.
        if (visibility == View.VISIBLE) {
            ViewUtils.show(errorView);
        } else {
            ViewUtils.hide(errorView);
        }
        ViewUtils.hide(loadingView);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void changeLoading(int visibility) {
        if (viewState != null) {
            viewState.changeLoading(visibility);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (visibility == View.VISIBLE) {
            ViewUtils.show(loadingView);
        } else {
            ViewUtils.hide(loadingView);
        }
        ViewUtils.hide(errorView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void destroy() {
        // Clearing the field makes a second call a no-op for the inner fragment. The activity's
        // onDestroy and this fragment's onDestroy both call destroy.
        if (fragment != null) {
            fragment.destroy();
            fragment = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getLayoutId() {
        int result = R.layout.content_sdk_fragment_scene_xiaoman;
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing loads, and neither the loading view nor the error view
        // changes.
        if (bundle == null) return;
        // An id means the config must be fetched. A SceneConfig already in the arguments skips the
        // network and goes straight to onResponse. A serializable value of any other type is
        // ignored.
        if (bundle.containsKey(TextResolver.resolveText(""))) {
            sceneId = bundle.getString(TextResolver.resolveText(""));
            loadConfig();
        } else if (bundle.containsKey(TextResolver.resolveText(""))) {
            Object object = bundle.getSerializable(TextResolver.resolveText(""));
            if (object instanceof SceneConfig) {
                onResponse((SceneConfig) object);
            }
        }
    }

    @Override
    public void initView() {
        loadingView = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        errorView = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        // The refresh button reruns loadConfig through retry, so a retry can only succeed when
        // sceneId is set.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                retry(SceneXiaomanFragment.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Finishes a show that onResponse held back while there was no host. showScene calls
        // requireActivity, which throws IllegalStateException before attachment.
        SceneConfig responseData = pendingConfig;
        if (responseData != null) {
            showScene(responseData);
            pendingConfig = null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onDestroy() {
        // Same release as an explicit destroy call. The null check there makes calling it twice
        // harmless.
        destroy();
        super.onDestroy();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error shows the fallback text from TextResolver. Otherwise Volley's message is
        // shown, then the error view.
        ToastUtils.showShort(error == null ? TextResolver.resolveText("") : error.getMessage());
        changeError(View.VISIBLE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onFinishActivity() {
        if (extra != null) {
            extra.onFinishActivity();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        if (extra != null) {
            extra.onReceivedTitle(title);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley success callback. The cast means the request must deliver a SceneConfig, or a
        // ClassCastException is thrown.
        onResponse((SceneConfig) response);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setExtraFunction(XiaomanExtra extra) {
        // Kept for inner fragments that showScene creates later, and forwarded to one that already
        // exists.
        this.extra = extra;
        if (fragment != null) {
            fragment.setExtraFunction(extra);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setLoading(IPluginViewState state) {
        viewState = state;
        if (fragment != null) {
            fragment.setLoading(state);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Shared end point of the network result and of a config passed in the arguments.
     */
    public void onResponse(SceneConfig response) {
        // Not attached yet: keep the config until onAttach
        if (getHost() == null) {
            pendingConfig = response;
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // Clearing it stops a later onAttach from showing an older config on top of this one.
        pendingConfig = null;
        showScene(response);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void showScene(SceneConfig config) {
        // The module builds the fragment from the config's placeId, adId and adInsertId. The extra
        // and view state are set before the transaction, so the new fragment has them from its
        // first lifecycle call.
        fragment = com.xm.ark.content.base.module.Module.get(IXiaomanSceneModule.class)
                .loadFragment(requireActivity(), config.placeId, config.adId, config.adInsertId);
        if (extra != null) {
            fragment.setExtraFunction(extra);
        }
        // Loading states go to the external handler if one was set, otherwise to this fragment's
        // own views.
        fragment.setLoading(viewState == null ? this : viewState);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, fragment.getNativeFragment())
                .commitAllowingStateLoss();
        // A statistics request carrying the config is sent every time a scene is shown.
        ContentStatistics.newRequest(TextResolver.resolveText(""))
                .config(config)
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Static helper used by the error view's refresh listener.
     */
    public static void retry(SceneXiaomanFragment sceneFragment) {
        sceneFragment.loadConfig();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadConfig() {
        // With no id there is nothing to request, so it logs the case as not supported and shows
        // the error view.
        if (TextUtils.isEmpty(sceneId)) {
            ContentLog.notSupport(TextResolver.resolveText(""));
            changeError(View.VISIBLE);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // The spinner stays up until onResponse or onErrorResponse runs. The controller is created
        // once and reused across retries. The request goes through requestAfterLogin, with this
        // fragment as both success and fail listener.
        changeLoading(View.VISIBLE);
        if (networkController == null) {
            networkController = new SceneNetworkController(requireContext());
        }
        networkController.getXiaomanConfig(sceneId).success(this).fail(this).requestAfterLogin();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
