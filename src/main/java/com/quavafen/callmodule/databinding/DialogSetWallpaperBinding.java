/*
 * Binds the dialog_set_wallpaper layout, gathering an ad FrameLayout, a close ImageView, a Lottie
 * animation view and two TextViews under a LinearLayout root. inflate produces the detached tree
 * and hands it to bind. bind resolves all five ids in a fixed order and builds the binding only
 * when each one is found; otherwise it throws with the missing name.
 */
package com.quavafen.callmodule.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class DialogSetWallpaperBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * FrameLayout with id ad_container; this class only stores the reference and adds nothing to
     * it.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as LottieAnimationView, so the lottie_view element in the layout must be that class or
     * a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView wallpaperConfirmButton;

    private DialogSetWallpaperBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView ivClose, @NonNull LottieAnimationView lottieView, @NonNull TextView tvTips, @NonNull TextView wallpaperConfirmButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivClose = ivClose;
        this.lottieView = lottieView;
        this.tvTips = tvTips;
        this.wallpaperConfirmButton = wallpaperConfirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached by hand when asked, so the returned binding's root is
        // always the inflated LinearLayout rather than the parent.
        View root = inflater.inflate(R.layout.dialog_set_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetWallpaperBinding bind(@NonNull View rootView) {
        int id;
        // On a miss the block is left with id holding the failed lookup. For example, if
        // ad_container, iv_close and lottie_view resolve but tv_tips does not, the message names
        // tv_tips and wallpaper_confirm_button is never searched.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = rootView.findViewById(id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.wallpaper_confirm_button;
            TextView wallpaperConfirmButton = rootView.findViewById(id);
            if (wallpaperConfirmButton == null) {
                break missingId;
            }

            return new DialogSetWallpaperBinding((LinearLayout) rootView, adContainer, ivClose, lottieView, tvTips, wallpaperConfirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
