/*
 * Wraps the dialog_ruyi_setting_success layout, whose LinearLayout root must contain a TextView
 * with id btn_confirm. Both inflate overloads end in bind, so a layout lacking that view fails the
 * same way whether it was just inflated or passed in.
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

public final class DialogRuyiSettingSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    private DialogRuyiSettingSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRuyiSettingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRuyiSettingSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ruyi_setting_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRuyiSettingSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, btn_confirm is the only id that can reach the failure path
            // below.
            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            return new DialogRuyiSettingSuccessBinding((LinearLayout) rootView, btnConfirm);
        }
        // The exception message ends with the resource name of btn_confirm, resolved through the
        // root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
