/*
 * Binds the dialog_common_set_success layout: a LinearLayout root with a FrameLayout ad container,
 * a confirm TextView, a LottieAnimationView and a title TextView. Both inflate overloads build the
 * views and pass the root to bind. bind checks the four ids in order and creates the binding only
 * when all are found. Otherwise it throws a NullPointerException with the first missing view's
 * resource name.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class DialogCommonSetSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * adContainer is a FrameLayout, so views placed in it are laid out by FrameLayout rules.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final LottieAnimationView lottieAnim;

    @NonNull
    public final TextView tvTitle;

    private DialogCommonSetSuccessBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView btnConfirm, @NonNull LottieAnimationView lottieAnim, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnConfirm = btnConfirm;
        this.lottieAnim = lottieAnim;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonSetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, suited to a dialog that sets getRoot() as its
        // content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonSetSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind sees this layout's own root; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_common_set_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonSetSuccessBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits at the first missing view with id holding its id. Example: with
        // ad_container and btn_confirm found but lottie_anim missing, the exception names
        // lottie_anim and tv_title is not looked up.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.lottie_anim;
            LottieAnimationView lottieAnim = rootView.findViewById(id);
            if (lottieAnim == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new DialogCommonSetSuccessBinding((LinearLayout) rootView, adContainer, btnConfirm, lottieAnim, tvTitle);
        }
        // Converts the failing id into its resource name; the message is the text from
        // TextResolver.resolveText followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
