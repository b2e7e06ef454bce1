/*
 * Binds the fragment_new_user_video layout, collecting a cover ImageView, a LoadingView and a
 * FrameLayout video container from under a LinearLayout root. inflate builds the tree detached and
 * hands it to bind. bind resolves iv_cover, loading_view and video_container in that order and
 * constructs the binding only after all three are found.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class FragmentNewUserVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LoadingView loadingView;

    /**
     * FrameLayout with id video_container; the binding only holds the reference and places nothing
     * in it.
     */
    @NonNull
    public final FrameLayout videoContainer;

    private FragmentNewUserVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull LoadingView loadingView, @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.loadingView = loadingView;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewUserVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false. The flag is applied afterwards through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_new_user_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewUserVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = rootView.findViewById(id);
            if (videoContainer == null) {
                break missingId;
            }

            return new FragmentNewUserVideoBinding((LinearLayout) rootView, ivCover, loadingView, videoContainer);
        }
        // If iv_cover is found but loading_view is not, id holds loading_view here,
        // video_container is never searched, and the exception message ends with loading_view's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
