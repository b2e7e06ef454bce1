/*
 * Gives typed access to the dialog_go_autopermission layout: a FrameLayout stored as adContainer,
 * a Lottie animation view and a go button. inflate always ends in bind. bind resolves the three
 * children in a fixed order and wraps them with the LinearLayout root. If a child is absent, bind
 * throws a NullPointerException naming the first missing id, so every field of a returned instance
 * is non-null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class DialogGoAutopermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id only. Nothing here puts content into it.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Plain reference to the LottieAnimationView. No animation is loaded or started here.
     */
    @NonNull
    public final LottieAnimationView animView;

    @NonNull
    public final TextView goButton;

    private DialogGoAutopermissionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull LottieAnimationView animView, @NonNull TextView goButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.animView = animView;
        this.goButton = goButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGoAutopermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGoAutopermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because attach is false. Adding it to parent is
        // done below and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_go_autopermission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGoAutopermissionBinding bind(@NonNull View rootView) {
        int id;
        // Order is ad_container, anim_view, go_button. For example, if anim_view is missing, id
        // holds anim_view at the break and go_button is not searched.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.anim_view;
            LottieAnimationView animView = rootView.findViewById(id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.go_button;
            TextView goButton = rootView.findViewById(id);
            if (goButton == null) {
                break missingId;
            }

            return new DialogGoAutopermissionBinding((LinearLayout) rootView, adContainer, animView, goButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name comes from getResourceName on the id the failing step stored.
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
