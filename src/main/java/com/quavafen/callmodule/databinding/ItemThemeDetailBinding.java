/*
 * Binds a theme detail item layout with twenty child views. These cover an ad container, preview
 * and set-show buttons, cover and placeholder images, a loading view, a like animation, a pause
 * touch area, and several frame layouts grouping the bottom, input and preview parts. inflate
 * creates the tree from R.layout.item_theme_detail and always hands it to bind. bind checks every
 * id in a fixed order and returns a binding only when all of them resolve, so code holding an
 * instance never needs a null check on these fields.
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

import callshow.common.view.LoadingView;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class ItemThemeDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView btnPreview;

    @NonNull
    public final TextView btnSetShow;

    /**
     * This field has the same TextView type as btnSetShow but comes from the separate
     * btn_set_show_alt id, so it is a different view.
     */
    @NonNull
    public final TextView btnSetShowAlt;

    @NonNull
    public final TextView btnWechatShow;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivPreviewGuide;

    @NonNull
    public final FrameLayout layoutBottom;

    @NonNull
    public final FrameLayout layoutInput;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LottieAnimationView lottieLike;

    /**
     * This field is typed as plain View, so it offers only View methods, such as click listeners,
     * without a cast.
     */
    @NonNull
    public final View pauseClickArea;

    @NonNull
    public final FrameLayout previewBottomLayout;

    @NonNull
    public final FrameLayout previewButtonLayout;

    @NonNull
    public final FrameLayout previewInfoLayout;

    @NonNull
    public final FrameLayout previewTopLayout;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvMute;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView videoPlaceholder;

    /**
     * Twenty-one positional parameters: seven FrameLayouts, seven TextViews and three ImageViews
     * share types. A mismatch between the argument order in bind and this parameter order compiles
     * silently and points fields at the wrong views.
     */
    private ItemThemeDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView btnPreview, @NonNull TextView btnSetShow, @NonNull TextView btnSetShowAlt, @NonNull TextView btnWechatShow, @NonNull ImageView ivCover, @NonNull ImageView ivPreviewGuide, @NonNull FrameLayout layoutBottom, @NonNull FrameLayout layoutInput, @NonNull LoadingView loadingView, @NonNull LottieAnimationView lottieLike, @NonNull View pauseClickArea, @NonNull FrameLayout previewBottomLayout, @NonNull FrameLayout previewButtonLayout, @NonNull FrameLayout previewInfoLayout, @NonNull FrameLayout previewTopLayout, @NonNull TextView tvLike, @NonNull TextView tvMute, @NonNull TextView tvTitle, @NonNull ImageView videoPlaceholder) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnPreview = btnPreview;
        this.btnSetShow = btnSetShow;
        this.btnSetShowAlt = btnSetShowAlt;
        this.btnWechatShow = btnWechatShow;
        this.ivCover = ivCover;
        this.ivPreviewGuide = ivPreviewGuide;
        this.layoutBottom = layoutBottom;
        this.layoutInput = layoutInput;
        this.loadingView = loadingView;
        this.lottieLike = lottieLike;
        this.pauseClickArea = pauseClickArea;
        this.previewBottomLayout = previewBottomLayout;
        this.previewButtonLayout = previewButtonLayout;
        this.previewInfoLayout = previewInfoLayout;
        this.previewTopLayout = previewTopLayout;
        this.tvLike = tvLike;
        this.tvMute = tvMute;
        this.tvTitle = tvTitle;
        this.videoPlaceholder = videoPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The manual attach below needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_theme_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThemeDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each of the twenty lookups searches the root's whole subtree and is done once per bind
        // call, so rebinding costs twenty searches. id is updated before every lookup. For
        // example, if iv_cover is missing, ad_container through btn_wechat_show pass, the break
        // happens at the sixth lookup, and the remaining fourteen ids are skipped.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btn_preview;
            TextView btnPreview = rootView.findViewById(id);
            if (btnPreview == null) {
                break missingId;
            }

            id = R.id.btn_set_show;
            TextView btnSetShow = rootView.findViewById(id);
            if (btnSetShow == null) {
                break missingId;
            }

            id = R.id.btn_set_show_alt;
            TextView btnSetShowAlt = rootView.findViewById(id);
            if (btnSetShowAlt == null) {
                break missingId;
            }

            id = R.id.btn_wechat_show;
            TextView btnWechatShow = rootView.findViewById(id);
            if (btnWechatShow == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_preview_guide;
            ImageView ivPreviewGuide = rootView.findViewById(id);
            if (ivPreviewGuide == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            FrameLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_input;
            FrameLayout layoutInput = rootView.findViewById(id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.lottie_like;
            LottieAnimationView lottieLike = rootView.findViewById(id);
            if (lottieLike == null) {
                break missingId;
            }

            id = R.id.pause_click_area;
            View pauseClickArea = rootView.findViewById(id);
            if (pauseClickArea == null) {
                break missingId;
            }

            id = R.id.preview_bottom_layout;
            FrameLayout previewBottomLayout = rootView.findViewById(id);
            if (previewBottomLayout == null) {
                break missingId;
            }

            id = R.id.preview_button_layout;
            FrameLayout previewButtonLayout = rootView.findViewById(id);
            if (previewButtonLayout == null) {
                break missingId;
            }

            id = R.id.preview_info_layout;
            FrameLayout previewInfoLayout = rootView.findViewById(id);
            if (previewInfoLayout == null) {
                break missingId;
            }

            id = R.id.preview_top_layout;
            FrameLayout previewTopLayout = rootView.findViewById(id);
            if (previewTopLayout == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = rootView.findViewById(id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_mute;
            TextView tvMute = rootView.findViewById(id);
            if (tvMute == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_placeholder;
            ImageView videoPlaceholder = rootView.findViewById(id);
            if (videoPlaceholder == null) {
                break missingId;
            }

            // Argument order here must follow the constructor's parameter list exactly. The root
            // cast throws ClassCastException for any root that is not a LinearLayout.
            return new ItemThemeDetailBinding((LinearLayout) rootView, adContainer, btnPreview, btnSetShow, btnSetShowAlt, btnWechatShow, ivCover, ivPreviewGuide, layoutBottom, layoutInput, loadingView, lottieLike, pauseClickArea, previewBottomLayout, previewButtonLayout, previewInfoLayout, previewTopLayout, tvLike, tvMute, tvTitle, videoPlaceholder);
        }
        // Reached only through a break. The message is the TextResolver text followed by the full
        // resource name of the first absent id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
