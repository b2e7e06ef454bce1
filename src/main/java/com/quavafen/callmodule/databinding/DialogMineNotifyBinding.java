/*
 * Gives typed access to the dialog_mine_notify layout: a close text view and an open text view
 * under a LinearLayout root. inflate produces the view tree, and bind looks up btn_close then
 * btn_open. bind returns a holder only when both are present and throws otherwise.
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

public final class DialogMineNotifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnOpen;

    private DialogMineNotifyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView btnOpen) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOpen = btnOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMineNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so no parent layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMineNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root view is returned rather than a parent because attach is false. Adding to parent
        // happens below and requires it to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_mine_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMineNotifyBinding bind(@NonNull View rootView) {
        int id;
        // If btn_close is absent, the break happens at once and btn_open is never searched.
        missingId: {
            id = R.id.btn_close;
            TextView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_open;
            TextView btnOpen = rootView.findViewById(id);
            if (btnOpen == null) {
                break missingId;
            }

            return new DialogMineNotifyBinding((LinearLayout) rootView, btnClose, btnOpen);
        }
        // getResourceName maps the stored id to its full resource name, used to end the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
