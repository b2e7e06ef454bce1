/*
 * Binds the call-show list layout to typed fields: inflate builds the view tree from the layout,
 * and bind looks up the loading view, list, refresh button and refresh layout by id. Callers use
 * inflate, or bind on a view that is already inflated, then work with the public fields and
 * getRoot. bind either returns a binding with every view present or throws, so the fields never
 * hold null.
 */
package com.xm.biancallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;
import com.quavafen.callshow.TextResolver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.biancallshow.R;

public final class BianFragmentCallShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView refreshButton;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private BianFragmentCallShowBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView, @NonNull TextView refreshButton, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshButton = refreshButton;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BianFragmentCallShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BianFragmentCallShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching happens
        // separately below, and only when requested.
        View root = inflater.inflate(R.layout.bian_fragment_call_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BianFragmentCallShowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path; id always
        // holds the id being looked up, so the message names the first view that is missing.
        missingId: {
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

            id = R.id.refresh_button;
            TextView refreshButton = rootView.findViewById(id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top element must be one or this
            // throws ClassCastException.
            return new BianFragmentCallShowBinding((LinearLayout) rootView, loadingView, recyclerView, refreshButton, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a TextResolver prefix followed by the resource name of the missing id.
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
