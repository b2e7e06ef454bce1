/*
 * Binds the theme list layout, giving typed access to a load-failure view, a loading view, a
 * recycler view and a refresh layout. Both inflate overloads inflate R.layout.fragment_theme_list
 * and pass the root to bind. bind is the only path to the private constructor, so every field of a
 * returned binding is non-null.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.TextResolver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentThemeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadFailView loadFailView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentThemeListBinding(@NonNull LinearLayout rootView, @NonNull LoadFailView loadFailView, @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadFailView = loadFailView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. The root is attached below when asked,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_theme_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThemeListBinding bind(@NonNull View rootView) {
        int id;
        // The four ids are checked in a fixed order, and the first null ends the block. For
        // example, if loading_view and refresh_layout are both missing, the break happens at
        // loading_view, so only that name appears in the exception and refresh_layout is never
        // looked up.
        missingId: {
            id = R.id.load_fail_view;
            LoadFailView loadFailView = rootView.findViewById(id);
            if (loadFailView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The argument order must match the constructor parameters. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentThemeListBinding((LinearLayout) rootView, loadFailView, loadingView, recyclerView, refreshLayout);
        }
        // The message is the TextResolver text followed by the full resource name of the single
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
