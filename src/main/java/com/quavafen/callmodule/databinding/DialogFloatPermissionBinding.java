/*
 * Gives typed access to the dialog_float_permission layout. That layout holds two sub-layouts,
 * each wrapped in its own binding type rather than kept as a raw view. bind finds each
 * sub-layout's root by id and passes it to that type's bind, so the child bindings are built
 * inside this one. If either sub-layout id is missing, bind throws, naming that id.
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

public final class DialogFloatPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built from the view found under layout_bottom_guide by
     * LayoutFloatPermissionGuideBinding.bind.
     */
    @NonNull
    public final LayoutFloatPermissionGuideBinding layoutBottomGuide;

    /**
     * Built from the view found under layout_permission by LayoutFloatPermissionBinding.bind.
     */
    @NonNull
    public final LayoutFloatPermissionBinding layoutPermission;

    private DialogFloatPermissionBinding(@NonNull LinearLayout rootView, @NonNull LayoutFloatPermissionGuideBinding layoutBottomGuide, @NonNull LayoutFloatPermissionBinding layoutPermission) {
        this.rootView = rootView;
        this.layoutBottomGuide = layoutBottomGuide;
        this.layoutPermission = layoutPermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFloatPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFloatPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the layout root is what bind receives. The caller's
        // flag adds it afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_float_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFloatPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only the presence of the sub-layout root is checked here. Lookups of its inner views
            // happen in the nested bind.
            id = R.id.layout_bottom_guide;
            View layoutBottomGuideView = rootView.findViewById(id);
            if (layoutBottomGuideView == null) {
                break missingId;
            }
            // Runs before layout_permission is looked up. Any failure from this nested bind
            // surfaces first, and the outer error path is not used for it.
            LayoutFloatPermissionGuideBinding layoutBottomGuide = LayoutFloatPermissionGuideBinding.bind(layoutBottomGuideView);

            id = R.id.layout_permission;
            View layoutPermissionView = rootView.findViewById(id);
            if (layoutPermissionView == null) {
                break missingId;
            }
            LayoutFloatPermissionBinding layoutPermission = LayoutFloatPermissionBinding.bind(layoutPermissionView);

            return new DialogFloatPermissionBinding((LinearLayout) rootView, layoutBottomGuide, layoutPermission);
        }
        // Reached only when layout_bottom_guide or layout_permission itself is absent, and names
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
