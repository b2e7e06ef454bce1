/*
 * Binds the theme show layout: an icon button, a guide layout, two Lottie animations, a
 * load-failure view and a no-data view, a recycler view, a custom image-text view, two text views
 * and a mask view. Inflation from R.layout.fragment_theme_show always passes through bind. bind
 * looks up all eleven ids in turn and either builds the binding or throws, naming the first id
 * that is absent. Several fields share a type, so their roles are told apart only by the id each
 * was found with.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideAnimLayout;
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.TextResolver;

public final class FragmentThemeShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView buttonIconList;

    @NonNull
    public final GuideAnimLayout layoutGuide;

    @NonNull
    public final LoadFailView loadFailView;

    @NonNull
    public final LottieAnimationView lottieGuide;

    @NonNull
    public final LottieAnimationView lottieSetShow;

    /**
     * This field has the same LoadFailView type as loadFailView but is bound from no_data_view. A
     * view carries one id, so these two fields always hold different view instances.
     */
    @NonNull
    public final LoadFailView noDataView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageTextView setCallShow;

    @NonNull
    public final TextView tvSetShowTitle;

    @NonNull
    public final TextView tvVoiceTip;

    /**
     * This field is typed as a plain View, so only View methods are available on it without a
     * cast, whatever class the layout uses for it.
     */
    @NonNull
    public final View viewSetShowMask;

    private FragmentThemeShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonIconList, @NonNull GuideAnimLayout layoutGuide, @NonNull LoadFailView loadFailView, @NonNull LottieAnimationView lottieGuide, @NonNull LottieAnimationView lottieSetShow, @NonNull LoadFailView noDataView, @NonNull RecyclerView recyclerView, @NonNull ImageTextView setCallShow, @NonNull TextView tvSetShowTitle, @NonNull TextView tvVoiceTip, @NonNull View viewSetShowMask) {
        this.rootView = rootView;
        this.buttonIconList = buttonIconList;
        this.layoutGuide = layoutGuide;
        this.loadFailView = loadFailView;
        this.lottieGuide = lottieGuide;
        this.lottieSetShow = lottieSetShow;
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
        this.setCallShow = setCallShow;
        this.tvSetShowTitle = tvSetShowTitle;
        this.tvVoiceTip = tvVoiceTip;
        this.viewSetShowMask = viewSetShowMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThemeShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens below, so passing true with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_theme_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThemeShowBinding bind(@NonNull View rootView) {
        int id;
        // Eleven lookups run in field order, and id is reassigned before each one. For example, if
        // tv_voice_tip is the only id missing, the first eight lookups succeed, the ninth breaks,
        // and the message names tv_voice_tip while view_set_show_mask is never searched.
        missingId: {
            id = R.id.button_icon_list;
            ImageView buttonIconList = rootView.findViewById(id);
            if (buttonIconList == null) {
                break missingId;
            }

            id = R.id.layout_guide;
            GuideAnimLayout layoutGuide = rootView.findViewById(id);
            if (layoutGuide == null) {
                break missingId;
            }

            id = R.id.load_fail_view;
            LoadFailView loadFailView = rootView.findViewById(id);
            if (loadFailView == null) {
                break missingId;
            }

            id = R.id.lottie_guide;
            LottieAnimationView lottieGuide = rootView.findViewById(id);
            if (lottieGuide == null) {
                break missingId;
            }

            id = R.id.lottie_set_show;
            LottieAnimationView lottieSetShow = rootView.findViewById(id);
            if (lottieSetShow == null) {
                break missingId;
            }

            id = R.id.no_data_view;
            LoadFailView noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.set_call_show;
            ImageTextView setCallShow = rootView.findViewById(id);
            if (setCallShow == null) {
                break missingId;
            }

            id = R.id.tv_set_show_title;
            TextView tvSetShowTitle = rootView.findViewById(id);
            if (tvSetShowTitle == null) {
                break missingId;
            }

            id = R.id.tv_voice_tip;
            TextView tvVoiceTip = rootView.findViewById(id);
            if (tvVoiceTip == null) {
                break missingId;
            }

            id = R.id.view_set_show_mask;
            View viewSetShowMask = rootView.findViewById(id);
            if (viewSetShowMask == null) {
                break missingId;
            }

            // Arguments are positional. Swapping the two LottieAnimationViews, the two
            // LoadFailViews or the two TextViews would still compile but would bind the wrong
            // views. The cast throws ClassCastException for a non-LinearLayout root.
            return new FragmentThemeShowBinding((LinearLayout) rootView, buttonIconList, layoutGuide, loadFailView, lottieGuide, lottieSetShow, noDataView, recyclerView, setCallShow, tvSetShowTitle, tvVoiceTip, viewSetShowMask);
        }
        // Only reached after a break. The missing id's resource name is appended to the
        // TextResolver text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
