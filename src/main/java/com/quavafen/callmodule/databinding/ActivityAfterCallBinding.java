/*
 * Binds the views of the activity_after_call layout so callers reach them as typed fields. The
 * layout has a LinearLayout root holding two images and five text views. inflate creates the view
 * tree and hands its root to bind. bind looks up every child by id and throws an exception naming
 * the first one it cannot find. Only when all are found does it build the holder through the
 * private constructor, so every field is non-null once an instance exists.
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

public final class ActivityAfterCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCallStatus;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCallStatus;

    @NonNull
    public final TextView tvCallTime;

    @NonNull
    public final TextView tvContactName;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvShortcut;

    /**
     * Reached only from bind after all seven lookups have succeeded, and the views are stored as
     * given.
     */
    private ActivityAfterCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCallStatus, @NonNull ImageView ivClose, @NonNull TextView tvCallStatus, @NonNull TextView tvCallTime, @NonNull TextView tvContactName, @NonNull TextView tvPhoneNumber, @NonNull TextView tvShortcut) {
        this.rootView = rootView;
        this.ivCallStatus = ivCallStatus;
        this.ivClose = ivClose;
        this.tvCallStatus = tvCallStatus;
        this.tvCallTime = tvCallTime;
        this.tvContactName = tvContactName;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvShortcut = tvShortcut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAfterCallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's layout_ attributes are not turned into LayoutParams.
        // Use the three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAfterCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so bind receives the
        // layout's own root rather than the parent. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_after_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAfterCallBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id most recently looked up, so after a break it names the missing
        // view. Lookups stop at the first miss; for example, with both iv_close and tv_shortcut
        // absent, the error names iv_close.
        missingId: {
            id = R.id.iv_call_status;
            ImageView ivCallStatus = rootView.findViewById(id);
            if (ivCallStatus == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_call_status;
            TextView tvCallStatus = rootView.findViewById(id);
            if (tvCallStatus == null) {
                break missingId;
            }

            id = R.id.tv_call_time;
            TextView tvCallTime = rootView.findViewById(id);
            if (tvCallTime == null) {
                break missingId;
            }

            id = R.id.tv_contact_name;
            TextView tvContactName = rootView.findViewById(id);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            TextView tvPhoneNumber = rootView.findViewById(id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_shortcut;
            TextView tvShortcut = rootView.findViewById(id);
            if (tvShortcut == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityAfterCallBinding((LinearLayout) rootView, ivCallStatus, ivClose, tvCallStatus, tvCallTime, tvContactName, tvPhoneNumber, tvShortcut);
        }
        // getResourceName returns a name of the form package:id/entry, so the exception message
        // ends with, for example, id/tv_call_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
