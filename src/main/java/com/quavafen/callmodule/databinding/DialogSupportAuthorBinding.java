/*
 * Wraps the dialog_support_author layout: a LinearLayout root with an ImageView close_view and an
 * ImageTextView goto_video_view. inflate creates the tree and passes it to bind. bind verifies
 * both ids before calling the private constructor, so a constructed binding never holds a null
 * view.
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
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callshow.TextResolver;

public final class DialogSupportAuthorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeView;

    /**
     * Declared as the module's ImageTextView, so the view with id goto_video_view must be that
     * class, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final ImageTextView gotoVideoView;

    private DialogSupportAuthorBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull ImageTextView gotoVideoView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.gotoVideoView = gotoVideoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSupportAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSupportAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Setting attachToParent to true needs a non-null parent, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.dialog_support_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSupportAuthorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close_view;
            ImageView closeView = rootView.findViewById(id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.goto_video_view;
            ImageTextView gotoVideoView = rootView.findViewById(id);
            if (gotoVideoView == null) {
                break missingId;
            }

            return new DialogSupportAuthorBinding((LinearLayout) rootView, closeView, gotoVideoView);
        }
        // id is close_view if the first lookup failed, and goto_video_view if only the second did.
        // Its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
