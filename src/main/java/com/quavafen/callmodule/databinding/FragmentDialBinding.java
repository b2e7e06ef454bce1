/*
 * Binds the fragment_dial layout, gathering four TextViews and a reject ImageView from under a
 * LinearLayout root into final fields. Both inflate overloads funnel into bind, which resolves
 * counter_text, location_text, name_text, reject_button and status_text in that order. It
 * constructs the binding only after all five are found. A missing id ends the search early with a
 * NullPointerException that names it, so a caller holding a binding can use every field without
 * null checks.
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

public final class FragmentDialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView rejectButton;

    @NonNull
    public final TextView statusText;

    private FragmentDialBinding(@NonNull LinearLayout rootView, @NonNull TextView counterText, @NonNull TextView locationText, @NonNull TextView nameText, @NonNull ImageView rejectButton, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.counterText = counterText;
        this.locationText = locationText;
        this.nameText = nameText;
        this.rejectButton = rejectButton;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes from the XML are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false. Attaching is done through addView so that the
        // return value is the inflated root, not the parent.
        View root = inflater.inflate(R.layout.fragment_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.counter_text;
            TextView counterText = rootView.findViewById(id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.location_text;
            TextView locationText = rootView.findViewById(id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // Unlike the views around it, this one is typed ImageView; a reject_button of another
            // view type fails the assignment with ClassCastException.
            id = R.id.reject_button;
            ImageView rejectButton = rootView.findViewById(id);
            if (rejectButton == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            return new FragmentDialBinding((LinearLayout) rootView, counterText, locationText, nameText, rejectButton, statusText);
        }
        // For example, with counter_text present and location_text absent, id is location_text
        // here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
