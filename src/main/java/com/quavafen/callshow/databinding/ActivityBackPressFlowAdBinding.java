/*
 * Binds the activity_back_press_flow_ad layout: inflate builds the view tree, finds the
 * fl_container child and keeps root and child as typed fields, failing fast if the child is
 * absent.
 */
package com.quavafen.callshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.decomandroid.server.ctscumbe.R;
import com.quavafen.callshow.TextResolver;

public final class ActivityBackPressFlowAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    private ActivityBackPressFlowAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackPressFlowAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must place getRoot()
        // itself.
        View rootView = inflater.inflate(R.layout.activity_back_press_flow_ad, null, false);
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            // Casts the root to FrameLayout, so the layout's root element must be one.
            return new ActivityBackPressFlowAdBinding((FrameLayout) rootView, flContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message ends with the resource name of the missing view.
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
