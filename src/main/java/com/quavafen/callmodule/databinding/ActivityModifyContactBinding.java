/*
 * Binds the activity_modify_contact layout: a LinearLayout root holding two TextView setting
 * buttons, a back ImageView, a RecyclerView, a tip TextView and a Toolbar. Both inflate overloads
 * create the view tree and pass its root to bind. bind searches the tree once for each of the six
 * ids and builds the binding only if all are present. A missing view stops the search at once with
 * a NullPointerException that carries that view's resource name. Callers then use the public final
 * fields directly instead of repeating findViewById.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class ActivityModifyContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnRingSetting;

    @NonNull
    public final TextView btnThemeSetting;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final TextView mTvTip;

    @NonNull
    public final Toolbar myToolbar;

    private ActivityModifyContactBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRingSetting, @NonNull TextView btnThemeSetting, @NonNull ImageView ivBack, @NonNull RecyclerView mRecyclerView, @NonNull TextView mTvTip, @NonNull Toolbar myToolbar) {
        this.rootView = rootView;
        this.btnRingSetting = btnRingSetting;
        this.btnThemeSetting = btnThemeSetting;
        this.ivBack = ivBack;
        this.mRecyclerView = mRecyclerView;
        this.mTvTip = mTvTip;
        this.myToolbar = myToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout params come only from the XML and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that bind runs on the layout's own root rather than on
        // parent. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_modify_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyContactBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in the order the fields are declared, and only the first missing one
        // is reported. Example: if btn_ring_setting and btn_theme_setting exist but iv_back does
        // not, the loop of checks stops there and id is R.id.iv_back.
        missingId: {
            id = R.id.btn_ring_setting;
            TextView btnRingSetting = rootView.findViewById(id);
            if (btnRingSetting == null) {
                break missingId;
            }

            id = R.id.btn_theme_setting;
            TextView btnThemeSetting = rootView.findViewById(id);
            if (btnThemeSetting == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.m_recycler_view;
            RecyclerView mRecyclerView = rootView.findViewById(id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.m_tv_tip;
            TextView mTvTip = rootView.findViewById(id);
            if (mTvTip == null) {
                break missingId;
            }

            id = R.id.my_toolbar;
            // myToolbar is the appcompat Toolbar, so a view with this id must be that class or a
            // subclass.
            Toolbar myToolbar = rootView.findViewById(id);
            if (myToolbar == null) {
                break missingId;
            }

            // Only a LinearLayout root passes this cast; any other type throws ClassCastException.
            return new ActivityModifyContactBinding((LinearLayout) rootView, btnRingSetting, btnThemeSetting, ivBack, mRecyclerView, mTvTip, myToolbar);
        }
        // Reached only through a break, so id is always the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the text returned by TextResolver.resolveText followed by the missing
        // view's resource name.
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
