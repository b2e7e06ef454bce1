/*
 * Binds the activity_new_user_setting layout, giving typed access to eleven views under a
 * LinearLayout root: three FrameLayout containers, a LottieAnimationView, two LoadingViews, three
 * TextViews and two plain Views. Either inflate overload creates the tree and passes its root to
 * bind. bind resolves every id in a fixed order and calls the private constructor only when all
 * eleven are found. The first absent id ends the search with a NullPointerException that names it.
 * Fields are final, so one instance always refers to the same views for its whole life.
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
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class ActivityNewUserSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Despite its name, clContent is looked up and stored as a FrameLayout.
     */
    @NonNull
    public final FrameLayout clContent;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final FrameLayout flVideo;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final LoadingView settingLoading;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LoadingView videoLoading;

    /**
     * viewConfirm and viewMask are typed as plain View, so any view class carrying these ids
     * satisfies bind.
     */
    @NonNull
    public final View viewConfirm;

    @NonNull
    public final View viewMask;

    private ActivityNewUserSettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clContent, @NonNull FrameLayout flAd, @NonNull FrameLayout flVideo, @NonNull LottieAnimationView lottieAnimation, @NonNull LoadingView settingLoading, @NonNull TextView tvCancel, @NonNull TextView tvCountDown, @NonNull TextView tvTitle, @NonNull LoadingView videoLoading, @NonNull View viewConfirm, @NonNull View viewMask) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.flAd = flAd;
        this.flVideo = flVideo;
        this.lottieAnimation = lottieAnimation;
        this.settingLoading = settingLoading;
        this.tvCancel = tvCancel;
        this.tvCountDown = tvCountDown;
        this.tvTitle = tvTitle;
        this.videoLoading = videoLoading;
        this.viewConfirm = viewConfirm;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places getRoot() itself, for
        // example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only shapes layout params; attachToRoot stays false so the returned root
        // is this layout's own root. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_user_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewUserSettingBinding bind(@NonNull View rootView) {
        int id;
        // The eleven lookups follow field order and stop at the first null. Example: if everything
        // up to tv_cancel is found but tv_count_down is missing, the block exits with id set to
        // R.id.tv_count_down and the later ids are never checked.
        missingId: {
            id = R.id.cl_content;
            FrameLayout clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.fl_ad;
            FrameLayout flAd = rootView.findViewById(id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.fl_video;
            FrameLayout flVideo = rootView.findViewById(id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.lottie_animation;
            LottieAnimationView lottieAnimation = rootView.findViewById(id);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = R.id.setting_loading;
            // settingLoading and videoLoading are separate LoadingView instances looked up under
            // different ids.
            LoadingView settingLoading = rootView.findViewById(id);
            if (settingLoading == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = rootView.findViewById(id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_loading;
            LoadingView videoLoading = rootView.findViewById(id);
            if (videoLoading == null) {
                break missingId;
            }

            id = R.id.view_confirm;
            View viewConfirm = rootView.findViewById(id);
            if (viewConfirm == null) {
                break missingId;
            }

            id = R.id.view_mask;
            View viewMask = rootView.findViewById(id);
            if (viewMask == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; another type throws
            // ClassCastException.
            return new ActivityNewUserSettingBinding((LinearLayout) rootView, clContent, flAd, flVideo, lottieAnimation, settingLoading, tvCancel, tvCountDown, tvTitle, videoLoading, viewConfirm, viewMask);
        }
        // getResourceName turns the failing id into its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
