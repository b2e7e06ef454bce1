/*
 * Gives typed access to the dialog_defaultcall_tip layout: a title, a content text and cancel and
 * confirm buttons. Callers get an instance from either inflate overload or from bind on an
 * existing view. bind checks all four children before it builds anything. A missing child raises a
 * NullPointerException whose message ends with that id's resource name, so a caller never receives
 * a holder with a null field.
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

public final class DialogDefaultcallTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private DialogDefaultcallTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDefaultcallTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that inflates detached from any parent. No parent layout params are
        // applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDefaultcallTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here so the returned view is the layout root and can be passed
        // to bind. When attachToParent is true, the root is added on the next line, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_defaultcall_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDefaultcallTipBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order cancel_button, confirm_button, tv_content, tv_title, and id is
        // overwritten before each one. If confirm_button is absent, id still holds confirm_button
        // at the break, and tv_content and tv_title are never searched.
        missingId: {
            id = R.id.cancel_button;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogDefaultcallTipBinding((LinearLayout) rootView, cancelButton, confirmButton, tvContent, tvTitle);
        }
        // Only reached through a break. The resource name in the message comes from the id left by
        // the failing step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
