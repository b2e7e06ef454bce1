/*
 * Fragment that inflates a SceneSdkWebView, sets up its JS bridge and loads the stored url; the
 * web view is destroyed together with the fragment's view.
 */
package com.xm.ark.adcore.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.R;

/**
 * 主页标签中的网页: 带 SDK 的 JS 桥 (SceneSdkWebView)
 */
public class SceneWebFragment extends Fragment {

    private String url;
    private SceneSdkWebView sceneWebView;

    public void setUrl(String url) {
        this.url = url;
        // Before the view exists the url is only stored, and onCreateView loads it later.
        if (sceneWebView != null) {
            sceneWebView.loadUrl(url, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a SceneSdkWebView, or this cast throws.
        sceneWebView = (SceneSdkWebView) inflater.inflate(R.layout.scenesdk_scene_web_fragment, container, false);
        // The bridge is set up before the first load so the page can reach it from the start.
        sceneWebView.initJsBridge();
        sceneWebView.loadUrl(url, false);
        return sceneWebView;
    }

    @Override
    public void onDestroyView() {
        sceneWebView.destroy();
        sceneWebView = null;
        super.onDestroyView();
    }
}
