/*
 * Binds the activity_setting_success_preview layout: a LinearLayout root with close and done
 * TextViews, a LoadingView, an app-name TextView and a FrameLayout video container. Both inflate
 * overloads create the views and pass their root to bind. bind checks five ids in order and builds
 * the binding only when all exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing view. The private constructor is the only place fields are
 * set, so callers must obtain instances through inflate or bind.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class ActivitySettingSuccessPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnDone;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView tvAppName;

    /**
     * videoContainer is a FrameLayout, so any view added to it is laid out by FrameLayout rules.
     */
    @NonNull
    public final FrameLayout videoContainer;

    private ActivitySettingSuccessPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView btnDone, @NonNull LoadingView loadingView, @NonNull TextView tvAppName, @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnDone = btnDone;
        this.loadingView = loadingView;
        this.tvAppName = tvAppName;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingSuccessPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent; the result is detached until the caller adds
        // getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingSuccessPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent only for layout params and attachToRoot false keeps the returned root as
        // this layout's own root. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting_success_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingSuccessPreviewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits at the first failed lookup with id still set to that id.
        // Example: if btn_close, btn_done and loading_view are found but tv_app_name is not, the
        // exception names tv_app_name and video_container is never searched.
        missingId: {
            id = R.id.btn_close;
            TextView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_done;
            TextView btnDone = rootView.findViewById(id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = rootView.findViewById(id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = rootView.findViewById(id);
            if (videoContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ActivitySettingSuccessPreviewBinding((LinearLayout) rootView, btnClose, btnDone, loadingView, tvAppName, videoContainer);
        }
        // Only reached after a break, so the resource name always belongs to a view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
