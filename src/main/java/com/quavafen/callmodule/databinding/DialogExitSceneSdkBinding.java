/*
 * Gives typed access to the dialog_exit_scene_sdk layout, whose one bound child is a FrameLayout
 * stored as adContainer. inflate and bind follow the same path: inflate the layout, then look up
 * ad_container and wrap it with the root. If that one lookup fails, bind throws instead of
 * returning a holder.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class DialogExitSceneSdkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    private DialogExitSceneSdkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitSceneSdkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no parent layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitSceneSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next lines so the layout root, not the parent, is what gets
        // bound. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_exit_scene_sdk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitSceneSdkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single child, a break here always reports ad_container.
            id = R.id.ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new DialogExitSceneSdkBinding((LinearLayout) rootView, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
