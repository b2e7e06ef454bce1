/*
 * Gives typed access to a theme list ad row: a LinearLayout root holding one FrameLayout,
 * fl_container. inflate loads R.layout.recycle_item_theme_ad and passes the root to bind, which
 * finds the container and builds the holder. A missing container throws a NullPointerException
 * that names it.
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

public final class RecycleItemThemeAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    private RecycleItemThemeAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemThemeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the layout params on the XML root
        // are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemThemeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_theme_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemThemeAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that the failure path below can name the view that
            // was not found.
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            return new RecycleItemThemeAdBinding((LinearLayout) rootView, flContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
