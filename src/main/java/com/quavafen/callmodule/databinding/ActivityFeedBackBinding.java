/*
 * Binds the activity_feed_back layout: a LinearLayout root with an EditText for input plus submit,
 * title and word-count text views. inflate produces the tree and forwards its root to bind. bind
 * looks up the four ids in order and builds the holder only when all are found. Otherwise it
 * throws with the first missing id's resource name.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class ActivityFeedBackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etFeedback;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWordCount;

    /**
     * Private, so bind is the only caller, and it passes views already checked for null.
     */
    private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedback, @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView tvWordCount) {
        this.rootView = rootView;
        this.etFeedback = etFeedback;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.tvWordCount = tvWordCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
        if (attachToParent) {
            // Inflation never attaches, so the root is added here instead and bind always works on
            // the layout root. When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedBackBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup share one throw. id holds the current
        // lookup, so a missing tv_submit yields a message ending in id/tv_submit.
        missingId: {
            id = R.id.et_feedback;
            EditText etFeedback = rootView.findViewById(id);
            if (etFeedback == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_word_count;
            TextView tvWordCount = rootView.findViewById(id);
            if (tvWordCount == null) {
                break missingId;
            }

            // The layout root has to be a LinearLayout for this cast to succeed.
            return new ActivityFeedBackBinding((LinearLayout) rootView, etFeedback, tvSubmit, tvTitle, tvWordCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
