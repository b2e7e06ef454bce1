/*
 * Turns the dialog_permission_disagree_tips layout into a typed holder. inflate builds the view
 * tree and passes it to bind. bind looks up three TextViews by id and stores them with the
 * LinearLayout root. A binding holds only view references and is created once per bound tree.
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

public final class DialogPermissionDisagreeTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView tvConfirm;

    private DialogPermissionDisagreeTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView confirmButton, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.confirmButton = confirmButton;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionDisagreeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionDisagreeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and then added by hand, so the result is the
        // inflated root rather than the parent. Passing attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.dialog_permission_disagree_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionDisagreeTipsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so on any miss id names the absent view when
        // control jumps past the block.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new DialogPermissionDisagreeTipsBinding((LinearLayout) rootView, btnConfirm, confirmButton, tvConfirm);
        }
        // For example, if btn_confirm is found but confirm_button is not, id holds confirm_button
        // here and the exception message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
