/*
 * Binds the activity_contact_select layout and exposes its views as non-null fields. The
 * LinearLayout root holds a back image, a RecyclerView for contacts and three text views. inflate
 * creates the tree and forwards its root to bind. bind finds each child by id in a fixed order and
 * either builds the holder or throws, naming the first child it did not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class ActivityContactSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvContact;

    @NonNull
    public final TextView tvAllNumber;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has returned a view.
     */
    private ActivityContactSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvContact, @NonNull TextView tvAllNumber, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvContact = rvContact;
        this.tvAllNumber = tvAllNumber;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes get no LayoutParams. Prefer the
        // three-argument form inside a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and the root is added manually, so bind sees the inflated root,
        // not parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_contact_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactSelectBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the failure path can report it. For example, if
        // rv_contact is missing, tv_all_number and the later views are never searched and the
        // message names rv_contact.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_contact;
            RecyclerView rvContact = rootView.findViewById(id);
            if (rvContact == null) {
                break missingId;
            }

            id = R.id.tv_all_number;
            TextView tvAllNumber = rootView.findViewById(id);
            if (tvAllNumber == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The layout root has to be a LinearLayout for this cast to succeed.
            return new ActivityContactSelectBinding((LinearLayout) rootView, ivBack, rvContact, tvAllNumber, tvConfirm, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
