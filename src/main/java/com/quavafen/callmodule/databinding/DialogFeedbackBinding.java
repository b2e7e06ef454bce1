/*
 * Gives typed access to the dialog_feedback layout: close, feedback and submit text views and a
 * RecyclerView. bind finds each of them once and stores the references. Nothing here sets an
 * adapter or layout manager on the RecyclerView, so the caller must do that after binding. A
 * missing child makes bind throw, naming the first absent id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class DialogFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnFeedback;

    @NonNull
    public final TextView btnSubmit;

    /**
     * Only found by bind. Its contents and layout depend wholly on what the caller attaches.
     */
    @NonNull
    public final RecyclerView rvFeedback;

    private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView btnFeedback, @NonNull TextView btnSubmit, @NonNull RecyclerView rvFeedback) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnFeedback = btnFeedback;
        this.btnSubmit = btnSubmit;
        this.rvFeedback = rvFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent is used, so no parent layout params reach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the returned view as the layout root. The attachToParent flag
        // is honoured separately below and needs a non-null parent when true.
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Search order is btn_close, btn_feedback, btn_submit, rv_feedback. For example, if only
        // rv_feedback is missing, the three text views are found, then the break reports
        // rv_feedback.
        missingId: {
            id = R.id.btn_close;
            TextView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_feedback;
            TextView btnFeedback = rootView.findViewById(id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.rv_feedback;
            RecyclerView rvFeedback = rootView.findViewById(id);
            if (rvFeedback == null) {
                break missingId;
            }

            return new DialogFeedbackBinding((LinearLayout) rootView, btnClose, btnFeedback, btnSubmit, rvFeedback);
        }
        // The message ends with the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
