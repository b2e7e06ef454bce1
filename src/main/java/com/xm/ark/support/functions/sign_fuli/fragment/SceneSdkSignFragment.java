/*
 * Builds the sign-in web page address from the base web URL plus query parameters for the start
 * source and the ad path, then lets BaseWebViewFragment handle the view. The address is assembled
 * in onCreateView, so the setters must be called before the view is created. Values set afterwards
 * take effect only when the view is created again.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.web.BaseWebViewFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 签到福利页：网页形式，来源与广告路径作为参数带给页面
 */
public class SceneSdkSignFragment extends BaseWebViewFragment {
    private SceneAdPath adPath;
    private boolean isHideStatusBar;
    private String startFrom;

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void setIsHideStatusBar(boolean isHideStatusBar) {
        this.isHideStatusBar = isHideStatusBar;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The fullscreen flag goes on the host activity's window and is not cleared anywhere in
        // this class, so it outlasts this fragment.
        if (isHideStatusBar) {
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Uri.Builder builder = Uri.parse(NetSeverUtils.getWebUrl(TextResolver.resolveText(""))).buildUpon();
        // Null values are left out of the query. Entrance and source are appended together, and
        // only when an ad path is set.
        if (startFrom != null) {
            builder.appendQueryParameter(TextResolver.resolveText(""), startFrom);
        }
        if (adPath != null) {
            builder.appendQueryParameter(TextResolver.resolveText(""), adPath.getActivityEntrance());
            builder.appendQueryParameter(TextResolver.resolveText(""), adPath.getActivitySource());
        }
        // The inherited url field is assigned before the base class creates its view.
        url = builder.toString();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
