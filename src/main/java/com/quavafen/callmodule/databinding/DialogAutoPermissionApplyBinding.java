/*
 * Binds the dialog_auto_permission_apply layout: a LinearLayout root with an apply button, a tip
 * TextView and a time TextView. Both inflate overloads create the views and pass the root to bind.
 * bind requires all three ids and builds the instance only when each lookup succeeds. The first
 * absent id is reported through a NullPointerException that carries its resource name.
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
import com.quavafen.callshow.TextResolver;

public final class DialogAutoPermissionApplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnApply;

    @NonNull
    public final TextView oppoVivoTip;

    @NonNull
    public final TextView tvTime;

    private DialogAutoPermissionApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApply, @NonNull TextView oppoVivoTip, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.oppoVivoTip = oppoVivoTip;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAutoPermissionApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches getRoot(), for example to a dialog.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAutoPermissionApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is this layout's root; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_auto_permission_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAutoPermissionApplyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order, and the block exits at the first null with id set to that
        // id. Example: if btn_apply exists but oppo_vivo_tip does not, the exception names
        // oppo_vivo_tip and tv_time is not searched.
        missingId: {
            id = R.id.btn_apply;
            TextView btnApply = rootView.findViewById(id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.oppo_vivo_tip;
            TextView oppoVivoTip = rootView.findViewById(id);
            if (oppoVivoTip == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Any root type other than LinearLayout fails this cast with ClassCastException.
            return new DialogAutoPermissionApplyBinding((LinearLayout) rootView, btnApply, oppoVivoTip, tvTime);
        }
        // Reached only after a break, so id always refers to a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
