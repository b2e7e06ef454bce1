/*
 * Binds the dialog_wallpaper_success layout, exposing a FrameLayout ad_container, a TextView
 * content_text and an ImageTextView success_view under a LinearLayout root. Callers either
 * inflate, which builds a detached tree and forwards it to bind, or bind a tree that is already
 * inflated. In both cases the three ids are looked up in order, and the first absent one aborts
 * with NullPointerException.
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

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callshow.TextResolver;

public final class DialogWallpaperSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageTextView successView;

    private DialogWallpaperSuccessBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView contentText, @NonNull ImageTextView successView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.contentText = contentText;
        this.successView = successView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWallpaperSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): there is no parent to size the root
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWallpaperSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wallpaper_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWallpaperSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findViewById searches the root and all its descendants, so these ids may sit at any
            // depth of the layout.
            id = R.id.ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.content_text;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.success_view;
            ImageTextView successView = rootView.findViewById(id);
            if (successView == null) {
                break missingId;
            }

            // The unchecked cast requires the layout root to be a LinearLayout; any other root
            // type throws ClassCastException here.
            return new DialogWallpaperSuccessBinding((LinearLayout) rootView, adContainer, contentText, successView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
