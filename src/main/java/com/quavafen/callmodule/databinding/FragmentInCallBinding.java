/*
 * Binds the fragment_in_call layout: accept and reject ImageViews, a CallView, and name and
 * location TextViews under a LinearLayout root. inflate builds a detached tree, attaches it when
 * asked and passes it to bind. bind looks up the five ids in declaration order. It either returns
 * a fully populated binding or throws NullPointerException carrying the resource name of the first
 * missing id.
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
import com.quavafen.callmodule.call.CallView;
import com.quavafen.callshow.TextResolver;

public final class FragmentInCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView acceptButton;

    /**
     * Typed as the module's CallView, so the call_view element in the layout must be that class
     * for the lookup to succeed without ClassCastException.
     */
    @NonNull
    public final CallView callView;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView rejectButton;

    private FragmentInCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView acceptButton, @NonNull CallView callView, @NonNull TextView locationText, @NonNull TextView nameText, @NonNull ImageView rejectButton) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.callView = callView;
        this.locationText = locationText;
        this.nameText = nameText;
        this.rejectButton = rejectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching; the caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding with addView keeps the returned root as the fragment's own
        // LinearLayout. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_in_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInCallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.accept_button;
            ImageView acceptButton = rootView.findViewById(id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.call_view;
            CallView callView = rootView.findViewById(id);
            if (callView == null) {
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

            id = R.id.reject_button;
            ImageView rejectButton = rootView.findViewById(id);
            if (rejectButton == null) {
                break missingId;
            }

            return new FragmentInCallBinding((LinearLayout) rootView, acceptButton, callView, locationText, nameText, rejectButton);
        }
        // Reached only via break. If accept_button and call_view resolve but location_text does
        // not, id still holds location_text, and name_text and reject_button are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
