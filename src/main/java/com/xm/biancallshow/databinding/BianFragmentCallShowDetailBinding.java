/*
 * Binds the call-show detail layout: the setting button, download and thumbnail images, loading
 * view, setting animation overlay and video container are found by id and held as non-null public
 * fields. inflate builds the tree and hands it to bind. bind checks the views in a fixed order and
 * throws on the first missing one, so a binding it returns is always complete. getRoot gives the
 * top LinearLayout for display.
 */
package com.xm.biancallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;
import com.quavafen.callshow.TextResolver;
import com.xm.biancallshow.R;
import com.xm.biancallshow.view.SettingAnimView;

public final class BianFragmentCallShowDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnSetting;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final SettingAnimView settingAnim;

    @NonNull
    public final FrameLayout videoContainer;

    private BianFragmentCallShowDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSetting, @NonNull ImageView ivDownload, @NonNull ImageView ivThumbnail, @NonNull LoadingView loadingView, @NonNull SettingAnimView settingAnim, @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.ivDownload = ivDownload;
        this.ivThumbnail = ivThumbnail;
        this.loadingView = loadingView;
        this.settingAnim = settingAnim;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BianFragmentCallShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BianFragmentCallShowDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false only borrows the parent's layout params; the root is
        // added to the parent below when attachToParent is true.
        View root = inflater.inflate(R.layout.bian_fragment_call_show_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BianFragmentCallShowDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a check breaks out of this block,
        // the id left behind belongs to the view that was not found. For example, a layout lacking
        // setting_anim reports that name after the four earlier views matched.
        missingId: {
            id = R.id.btn_setting;
            TextView btnSetting = rootView.findViewById(id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = rootView.findViewById(id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.setting_anim;
            SettingAnimView settingAnim = rootView.findViewById(id);
            if (settingAnim == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = rootView.findViewById(id);
            if (videoContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new BianFragmentCallShowDetailBinding((LinearLayout) rootView, btnSetting, ivDownload, ivThumbnail, loadingView, settingAnim, videoContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries a TextResolver prefix joined with the missing view's
        // resource name.
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
