/*
 * Gives typed access to the float permission guide layout, a LinearLayout root with one child,
 * layout_guide. Both inflate overloads load R.layout.layout_float_permission_guide and pass the
 * root to bind, which finds the child and builds the holder. bind can also wrap a tree that was
 * inflated elsewhere. The root must be a LinearLayout, or the cast in bind throws.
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
import com.quavafen.callshow.TextResolver;

public final class LayoutFloatPermissionGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View layoutGuide;

    private LayoutFloatPermissionGuideBinding(@NonNull LinearLayout rootView, @NonNull View layoutGuide) {
        this.rootView = rootView;
        this.layoutGuide = layoutGuide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatPermissionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards, so parent only supplies layout
        // params and the root is added at most once.
        View root = inflater.inflate(R.layout.layout_float_permission_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatPermissionGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_guide;
            View layoutGuide = rootView.findViewById(id);
            if (layoutGuide == null) {
                break missingId;
            }

            return new LayoutFloatPermissionGuideBinding((LinearLayout) rootView, layoutGuide);
        }
        // Reached only when the lookup failed. The exception text ends with the full resource name
        // of the missing view, in the form package:id/layout_guide.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
