/*
 * Gives typed access to the dialog_is_set_theme layout: a close text view and a confirm text view.
 * Either inflate overload feeds the inflated root to bind. bind resolves both ids in order and
 * wraps them with the root cast to LinearLayout. If either is missing, bind throws, naming it.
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

public final class DialogIsSetThemeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView confirmButton;

    private DialogIsSetThemeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIsSetThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller decides where getRoot() ends up.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIsSetThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false so the layout root comes back. The caller's flag adds it after
        // and needs parent to be non-null when true.
        View root = inflater.inflate(R.layout.dialog_is_set_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIsSetThemeBinding bind(@NonNull View rootView) {
        int id;
        // btn_close is looked up first, then confirm_button. A break reports whichever one the id
        // variable held last.
        missingId: {
            id = R.id.btn_close;
            TextView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            return new DialogIsSetThemeBinding((LinearLayout) rootView, btnClose, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown only through a break. The message ends with the full resource name of the missing
        // id.
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
