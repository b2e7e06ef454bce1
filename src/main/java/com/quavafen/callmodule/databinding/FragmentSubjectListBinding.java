/*
 * Binds the subject list layout, exposing its load-failure view, loading view and recycler view as
 * final fields. Inflation from R.layout.fragment_subject_list always ends in bind. bind either
 * returns a binding whose three views are all non-null or throws, naming the first id it could not
 * find.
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

public final class FragmentSubjectListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadFailView loadFailView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentSubjectListBinding(@NonNull LinearLayout rootView, @NonNull LoadFailView loadFailView, @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadFailView = loadFailView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching happens by hand afterwards. When
        // attachToParent is true, the parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_subject_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubjectListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order load_fail_view, loading_view, recycler_view, and id is set
        // before each one. For example, if only recycler_view is absent, the first two lookups
        // pass and id ends at R.id.recycler_view, which the failure path then reports.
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

            // The root is cast to LinearLayout, which throws ClassCastException for any other root
            // type.
            return new FragmentSubjectListBinding((LinearLayout) rootView, loadFailView, loadingView, recyclerView);
        }
        // Reached only after a break. The resource name for the id that was not found is appended
        // to the TextResolver text as the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
