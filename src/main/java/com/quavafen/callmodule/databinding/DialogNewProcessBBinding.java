/*
 * Gives typed access to the dialog_new_process_b layout: an action text view and a custom
 * ImageTextView. inflate builds the tree and passes its root to bind. bind looks up action_view
 * then theme_view and wraps them with the root cast to LinearLayout. If either id is absent, bind
 * throws, naming it.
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
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callshow.TextResolver;

public final class DialogNewProcessBBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionView;

    /**
     * Typed as the project's ImageTextView, so the view under theme_view must be that class or a
     * subclass.
     */
    @NonNull
    public final ImageTextView themeView;

    private DialogNewProcessBBinding(@NonNull LinearLayout rootView, @NonNull TextView actionView, @NonNull ImageTextView themeView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.themeView = themeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewProcessBBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the caller adds getRoot() wherever it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewProcessBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the layout root is returned for bind. attachToParent true then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_new_process_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewProcessBBinding bind(@NonNull View rootView) {
        int id;
        // action_view is checked before theme_view. The id of whichever fails first is left for
        // the error path.
        missingId: {
            id = R.id.action_view;
            TextView actionView = rootView.findViewById(id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.theme_view;
            // The assignment casts the found view to ImageTextView. A different class under
            // theme_view throws ClassCastException rather than reaching the break.
            ImageTextView themeView = rootView.findViewById(id);
            if (themeView == null) {
                break missingId;
            }

            return new DialogNewProcessBBinding((LinearLayout) rootView, actionView, themeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Raised only after a break, with the missing id's full resource name at the end of the
        // message.
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
