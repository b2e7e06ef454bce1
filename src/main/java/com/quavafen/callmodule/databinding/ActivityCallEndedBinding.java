/*
 * Binds the activity_call_ended layout, whose LinearLayout root must contain one IdleView with id
 * call_ended_view. inflate builds the tree and passes its root to bind. bind returns the holder
 * only when that view is found and otherwise throws with the view's resource name.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.IdleView;
import com.quavafen.callshow.TextResolver;

public final class ActivityCallEndedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IdleView callEndedView;

    private ActivityCallEndedBinding(@NonNull LinearLayout rootView, @NonNull IdleView callEndedView) {
        this.rootView = rootView;
        this.callEndedView = callEndedView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallEndedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallEndedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and added afterwards, so bind always gets the
        // layout root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_call_ended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallEndedBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, reaching the code after this block always means call_ended_view
        // was missing. The cast below requires the root to be a LinearLayout.
        missingId: {
            id = R.id.call_ended_view;
            IdleView callEndedView = rootView.findViewById(id);
            if (callEndedView == null) {
                break missingId;
            }

            return new ActivityCallEndedBinding((LinearLayout) rootView, callEndedView);
        }
        // The message ends in the resource name, a string of the form package:id/call_ended_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
