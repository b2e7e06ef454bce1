/*
 * Gives typed access to the video player view: a LinearLayout root with an ImageView, iv_play_btn,
 * and a CallTextureView, video_texture. The inflate overloads load R.layout.view_video_player and
 * pass the root to bind, which looks up iv_play_btn, then video_texture, and builds the holder.
 * The assignment also acts as a type check: a video_texture view of another class fails with a
 * ClassCastException, not the NullPointerException used for missing views.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.media.CallTextureView;
import com.quavafen.callshow.TextResolver;

public final class ViewVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPlayBtn;

    @NonNull
    public final CallTextureView videoTexture;

    private ViewVideoPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlayBtn, @NonNull CallTextureView videoTexture) {
        this.rootView = rootView;
        this.ivPlayBtn = ivPlayBtn;
        this.videoTexture = videoTexture;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; only the optional attach below adds the root to parent.
        View root = inflater.inflate(R.layout.view_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_play_btn;
            ImageView ivPlayBtn = rootView.findViewById(id);
            if (ivPlayBtn == null) {
                break missingId;
            }

            id = R.id.video_texture;
            CallTextureView videoTexture = rootView.findViewById(id);
            if (videoTexture == null) {
                break missingId;
            }

            return new ViewVideoPlayerBinding((LinearLayout) rootView, ivPlayBtn, videoTexture);
        }
        // id holds whichever lookup failed. For example, when only the texture is missing, the
        // message names the video_texture entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
