/*
 * Holds typed references to the views of the activity_main_tab layout: a LinearLayout root with a
 * bottom bar, a BottomTabLayout and a content container. Both inflate overloads build the layout
 * and pass its root to bind. bind looks up each child by id in a fixed order and creates the
 * instance only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id it could not find. Every field is final and set once by the private constructor, so a
 * built instance never holds a null view.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.simple.view.BottomTabLayout;
import com.quavafen.callshow.TextResolver;

public final class ActivityMainTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomBar;

    @NonNull
    public final BottomTabLayout bottomTabLayout;

    @NonNull
    public final FrameLayout contentContainer;

    private ActivityMainTabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomBar, @NonNull BottomTabLayout bottomTabLayout, @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.bottomTabLayout = bottomTabLayout;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params that suit
        // parent without adding the view; adding happens only in the step below. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainTabBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor, and id
        // still holds the id that failed. For example, if bottom_bar is found but
        // bottom_tab_layout is not, id is R.id.bottom_tab_layout when the block exits.
        missingId: {
            id = R.id.bottom_bar;
            FrameLayout bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.bottom_tab_layout;
            BottomTabLayout bottomTabLayout = rootView.findViewById(id);
            if (bottomTabLayout == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type raises
            // ClassCastException here.
            return new ActivityMainTabBinding((LinearLayout) rootView, bottomBar, bottomTabLayout, contentContainer);
        }
        // Turns the failing id into its full resource name so the exception says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
