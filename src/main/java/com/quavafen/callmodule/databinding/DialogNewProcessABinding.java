/*
 * Gives typed access to the dialog_new_process_a layout: a finger image, a custom GuideShadeView
 * and a tip text view. Callers create an instance with inflate or bind. bind resolves the three
 * ids in order and builds the holder only when all are found, otherwise it throws naming the first
 * missing id. Only references are stored; no view is configured here.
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

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideShadeView;
import com.quavafen.callshow.TextResolver;

public final class DialogNewProcessABinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fingerView;

    /**
     * Held as the project's own GuideShadeView type, so the view under guide_shade_view must be
     * that class or a subclass.
     */
    @NonNull
    public final GuideShadeView guideShadeView;

    @NonNull
    public final TextView tipView;

    private DialogNewProcessABinding(@NonNull LinearLayout rootView, @NonNull ImageView fingerView, @NonNull GuideShadeView guideShadeView, @NonNull TextView tipView) {
        this.rootView = rootView;
        this.fingerView = fingerView;
        this.guideShadeView = guideShadeView;
        this.tipView = tipView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewProcessABinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewProcessABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind gets the layout root. The optional attach below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_new_process_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewProcessABinding bind(@NonNull View rootView) {
        int id;
        // Order is finger_view, guide_shade_view, tip_view. A missing guide_shade_view leaves id
        // holding it at the break, and tip_view is skipped.
        missingId: {
            id = R.id.finger_view;
            ImageView fingerView = rootView.findViewById(id);
            if (fingerView == null) {
                break missingId;
            }

            id = R.id.guide_shade_view;
            // findViewById's generic return is cast to GuideShadeView on assignment. A view of
            // another class under this id throws ClassCastException here, not the missing-id
            // exception.
            GuideShadeView guideShadeView = rootView.findViewById(id);
            if (guideShadeView == null) {
                break missingId;
            }

            id = R.id.tip_view;
            TextView tipView = rootView.findViewById(id);
            if (tipView == null) {
                break missingId;
            }

            return new DialogNewProcessABinding((LinearLayout) rootView, fingerView, guideShadeView, tipView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of the first id that was not found.
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
