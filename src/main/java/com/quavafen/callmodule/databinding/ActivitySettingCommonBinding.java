/*
 * Binds the activity_setting_common layout: a LinearLayout root with two SettingItemView rows and
 * a title TextView. Both inflate overloads build the tree and pass its root to bind, which
 * requires all three views and otherwise throws a NullPointerException naming the first missing
 * id. setOnClickListener works apart from the bound fields. It searches the tree again on each
 * call and wires one listener to a fixed set of ids, some of which bind never checks.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.SettingItemView;
import com.quavafen.callshow.TextResolver;

public final class ActivitySettingCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItemView itemCleanCache;

    /**
     * llCallShow is stored from the view with id item_call_show, not from an id matching its name.
     */
    @NonNull
    public final SettingItemView llCallShow;

    @NonNull
    public final TextView tvCommonTitle;

    private ActivitySettingCommonBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView itemCleanCache, @NonNull SettingItemView llCallShow, @NonNull TextView tvCommonTitle) {
        this.rootView = rootView;
        this.itemCleanCache = itemCleanCache;
        this.llCallShow = llCallShow;
        this.tvCommonTitle = tvCommonTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The layout's clickable rows and back button all report to the one listener. */
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // iv_back and item_logout_account are not required by bind, so they may be absent. The
        // null check below skips any id it cannot find instead of failing. Each call repeats all
        // four lookups, and calling it again replaces the listener on every view it finds.
        int[] clickIds = {R.id.iv_back, R.id.item_call_show, R.id.item_clean_cache, R.id.item_logout_account};
        for (int clickId : clickIds) {
            View view = rootView.findViewById(clickId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    @NonNull
    public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither sized by a container nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflating with attachToRoot false keeps the returned view as this layout's root.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingCommonBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order and the first null breaks out, leaving id as the id that
        // failed. Example: with item_clean_cache present and item_call_show missing, id is
        // R.id.item_call_show.
        missingId: {
            id = R.id.item_clean_cache;
            SettingItemView itemCleanCache = rootView.findViewById(id);
            if (itemCleanCache == null) {
                break missingId;
            }

            id = R.id.item_call_show;
            SettingItemView llCallShow = rootView.findViewById(id);
            if (llCallShow == null) {
                break missingId;
            }

            id = R.id.tv_common_title;
            TextView tvCommonTitle = rootView.findViewById(id);
            if (tvCommonTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ActivitySettingCommonBinding((LinearLayout) rootView, itemCleanCache, llCallShow, tvCommonTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
