/*
 * Binds the fragment_ringtone_category layout, the largest tree in this package. A LinearLayout
 * root holds a plain View mask, a Lottie animation view, six ImageViews, a HorizontalProgressView,
 * a RingtoneTabView, a TextView and a ViewPager2. inflate creates the tree without attaching it,
 * optionally adds it to a parent and passes it to bind. bind resolves all twelve ids one after
 * another in alphabetical field order. It calls the private constructor only once every one is
 * found, so each public field of a binding is non-null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.widget.RingtoneTabView;
import com.quavafen.callmodule.ui.view.HorizontalProgressView;
import com.quavafen.callshow.TextResolver;

public final class FragmentRingtoneCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the animation_mask element may be any view class and no cast in bind
     * can fail for it.
     */
    @NonNull
    public final View animationMask;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivDisc;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivOpenCategory;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final ImageView ivPrevious;

    @NonNull
    public final HorizontalProgressView progressView;

    /**
     * RingtoneTabView and HorizontalProgressView are module classes; the matching ids in the
     * layout must be those classes, or bind throws ClassCastException at the lookup.
     */
    @NonNull
    public final RingtoneTabView tabView;

    @NonNull
    public final TextView tvRingtoneName;

    /**
     * ViewPager2 from AndroidX. The binding holds the pager but sets no adapter on it, so that is
     * left to whoever owns the binding.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private FragmentRingtoneCategoryBinding(@NonNull LinearLayout rootView, @NonNull View animationMask, @NonNull LottieAnimationView animationView, @NonNull ImageView ivAction, @NonNull ImageView ivDisc, @NonNull ImageView ivNext, @NonNull ImageView ivOpenCategory, @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious, @NonNull HorizontalProgressView progressView, @NonNull RingtoneTabView tabView, @NonNull TextView tvRingtoneName, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.animationMask = animationMask;
        this.animationView = animationView;
        this.ivAction = ivAction;
        this.ivDisc = ivDisc;
        this.ivNext = ivNext;
        this.ivOpenCategory = ivOpenCategory;
        this.ivPlayPause = ivPlayPause;
        this.ivPrevious = ivPrevious;
        this.progressView = progressView;
        this.tabView = tabView;
        this.tvRingtoneName = tvRingtoneName;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRingtoneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated standalone, and its XML layout_ attributes produce no
        // layout params until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRingtoneCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ringtone_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRingtoneCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step records its id before searching, so id always names the view being looked
            // for when a break fires.
            id = R.id.animation_mask;
            View animationMask = rootView.findViewById(id);
            if (animationMask == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.iv_action;
            ImageView ivAction = rootView.findViewById(id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.iv_disc;
            ImageView ivDisc = rootView.findViewById(id);
            if (ivDisc == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_open_category;
            ImageView ivOpenCategory = rootView.findViewById(id);
            if (ivOpenCategory == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            ImageView ivPlayPause = rootView.findViewById(id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.iv_previous;
            ImageView ivPrevious = rootView.findViewById(id);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.progress_view;
            HorizontalProgressView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tab_view;
            RingtoneTabView tabView = rootView.findViewById(id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.tv_ringtone_name;
            TextView tvRingtoneName = rootView.findViewById(id);
            if (tvRingtoneName == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast unchecked to LinearLayout after all twelve lookups; any other root
            // type throws ClassCastException.
            return new FragmentRingtoneCategoryBinding((LinearLayout) rootView, animationMask, animationView, ivAction, ivDisc, ivNext, ivOpenCategory, ivPlayPause, ivPrevious, progressView, tabView, tvRingtoneName, viewPager);
        }
        // For example, if the first eight ids resolve but progress_view is absent, id holds
        // progress_view and tab_view, tv_ringtone_name and view_pager are never searched. The
        // message then ends with progress_view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
