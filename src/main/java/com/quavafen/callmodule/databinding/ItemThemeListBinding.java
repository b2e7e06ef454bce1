/*
 * Binds a theme list item layout, exposing an ad frame, a cover image and a Lottie animation view.
 * Both inflate overloads inflate R.layout.item_theme_list and pass the root to bind. bind is the
 * only caller of the private constructor and throws unless all three views are found, so a
 * returned binding never has null fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class ItemThemeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LottieAnimationView lottieAnim;

    private ItemThemeListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd, @NonNull ImageView ivCover, @NonNull LottieAnimationView lottieAnim) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.ivCover = ivCover;
        this.lottieAnim = lottieAnim;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. When attachToParent is true the root is added
        // by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_theme_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThemeListBinding bind(@NonNull View rootView) {
        int id;
        // The ids are checked as fl_ad, iv_cover, lottie_anim. id tracks the current one, so if
        // both iv_cover and lottie_anim are missing, only iv_cover is reported.
        missingId: {
            id = R.id.fl_ad;
            FrameLayout flAd = rootView.findViewById(id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.lottie_anim;
            LottieAnimationView lottieAnim = rootView.findViewById(id);
            if (lottieAnim == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new ItemThemeListBinding((LinearLayout) rootView, flAd, ivCover, lottieAnim);
        }
        // The exception message is the TextResolver text with the missing id's full resource name
        // appended.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
