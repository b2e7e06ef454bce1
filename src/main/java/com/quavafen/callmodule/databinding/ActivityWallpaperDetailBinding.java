/*
 * Binds the activity_wallpaper_detail layout: a LinearLayout root with back and set-wallpaper
 * TextViews, a LoadingView and an ImageView for the wallpaper. Both inflate overloads create the
 * tree and hand its root to bind. bind requires all four child ids and builds the instance only
 * when each is found. The first missing id is reported through a NullPointerException carrying its
 * resource name.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class ActivityWallpaperDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * backButton is bound as a TextView, so the view with id back_button must be a TextView or a
     * subclass.
     */
    @NonNull
    public final TextView backButton;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView setWallpaperButton;

    @NonNull
    public final ImageView wallpaperImage;

    private ActivityWallpaperDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull LoadingView loadingView, @NonNull TextView setWallpaperButton, @NonNull ImageView wallpaperImage) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.loadingView = loadingView;
        this.setWallpaperButton = setWallpaperButton;
        this.wallpaperImage = wallpaperImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives suitable layout params while leaving
        // attachment to the step below. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id holding the failing id. Example: if back_button and
        // loading_view resolve but set_wallpaper_button does not, id is R.id.set_wallpaper_button
        // and wallpaper_image is never searched.
        missingId: {
            id = R.id.back_button;
            TextView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.set_wallpaper_button;
            TextView setWallpaperButton = rootView.findViewById(id);
            if (setWallpaperButton == null) {
                break missingId;
            }

            id = R.id.wallpaper_image;
            ImageView wallpaperImage = rootView.findViewById(id);
            if (wallpaperImage == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise
            // ClassCastException is thrown.
            return new ActivityWallpaperDetailBinding((LinearLayout) rootView, backButton, loadingView, setWallpaperButton, wallpaperImage);
        }
        // Converts the failed id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
