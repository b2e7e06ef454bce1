/*
 * Binds the activity_main layout: inflate builds the tree, looks up the fail view, the tab view
 * and the pager in turn, and returns a binding holding them, or throws when any one is missing.
 */
package com.quavafen.callshow.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.decomandroid.server.ctscumbe.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.TextResolver;
import com.quavafen.callshow.view.MainTabView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadFailView failView;

    @NonNull
    public final MainTabView tabView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * mainDesignAvoidScale is the root view itself and is not kept in a field.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainDesignAvoidScale, @NonNull LoadFailView failView, @NonNull MainTabView tabView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.failView = failView;
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first view that
        // was not found; for example, if the tab view is missing, the pager is never looked up.
        missingId: {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout mainDesignAvoidScale = (ConstraintLayout) rootView;

            id = R.id.main_layout_fail;
            LoadFailView failView = rootView.findViewById(id);
            if (failView == null) {
                break missingId;
            }

            id = R.id.main_layout_tab_view;
            MainTabView tabView = rootView.findViewById(id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.main_layout_vp;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, mainDesignAvoidScale, failView, tabView,
                    viewPager);
        }
        // getResourceName turns the failed id into its name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
