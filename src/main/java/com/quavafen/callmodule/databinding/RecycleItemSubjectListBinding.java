/*
 * Gives typed access to a subject list row: a LinearLayout root with the iv_picture ImageView and
 * the tv_title TextView. The inflate overloads load R.layout.recycle_item_subject_list and hand
 * the root to bind, which checks both children in order and builds the holder. The root must be a
 * LinearLayout, or the cast in bind throws.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class RecycleItemSubjectListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPicture;

    @NonNull
    public final TextView tvTitle;

    private RecycleItemSubjectListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPicture, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPicture = ivPicture;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemSubjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, since attaching calls
        // parent.addView.
        View root = inflater.inflate(R.layout.recycle_item_subject_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemSubjectListBinding bind(@NonNull View rootView) {
        int id;
        // Checks stop at the first missing view. If iv_picture is absent, tv_title is never looked
        // up and the error names iv_picture.
        missingId: {
            id = R.id.iv_picture;
            ImageView ivPicture = rootView.findViewById(id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RecycleItemSubjectListBinding((LinearLayout) rootView, ivPicture, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
