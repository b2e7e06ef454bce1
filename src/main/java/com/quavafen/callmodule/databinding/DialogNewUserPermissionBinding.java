/*
 * Gives typed access to the dialog_new_user_permission layout: a cancel text view and a confirm
 * text view under a LinearLayout root. Both inflate overloads end in bind. bind resolves
 * btn_cancel then btn_confirm and returns a holder only when both exist; otherwise it throws,
 * naming the first missing id.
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

public final class DialogNewUserPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    private DialogNewUserPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the root has no parent layout params until added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument makes the inflater return the layout root. When attachToParent is
        // true, it is added to parent on the next line, so parent must not be null then.
        View root = inflater.inflate(R.layout.dialog_new_user_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserPermissionBinding bind(@NonNull View rootView) {
        int id;
        // If btn_cancel is present but btn_confirm is not, id holds btn_confirm at the break and
        // the message names it.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            return new DialogNewUserPermissionBinding((LinearLayout) rootView, btnCancel, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name that getResourceName produced from the stored
        // id.
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
