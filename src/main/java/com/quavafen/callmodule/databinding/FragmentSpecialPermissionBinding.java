/*
 * Wraps the special permission layout, whose binding exposes only its LinearLayout root and no
 * child views. inflate builds the tree from R.layout.fragment_special_permission and hands it to
 * bind, which checks only the root.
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

public final class FragmentSpecialPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentSpecialPermissionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params. With attachToParent set to true,
        // the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialPermissionBinding bind(@NonNull View rootView) {
        // There are no child ids to look up, so a null root is the only failure checked. Nothing
        // is appended to the TextResolver message.
        if (rootView == null) {
            throw new NullPointerException(TextResolver.resolveText(""));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new FragmentSpecialPermissionBinding((LinearLayout) rootView);
    }
}
