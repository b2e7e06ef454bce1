/*
 * Gives typed access to the views of the dialog_default_call_set_success layout: a confirm button,
 * a Lottie animation view and a countdown text. Both inflate overloads end in bind. bind looks up
 * each child id in a fixed order and either builds the holder or throws, naming the first id it
 * could not find. Once built, an instance only refers to views in the inflated hierarchy and never
 * changes.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

public final class DialogDefaultCallSetSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final LottieAnimationView lottieAnim;

    @NonNull
    public final TextView tvCountdown;

    private DialogDefaultCallSetSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull LottieAnimationView lottieAnim, @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.lottieAnim = lottieAnim;
        this.tvCountdown = tvCountdown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDefaultCallSetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root gets no parent layout params, and the caller must add
        // getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDefaultCallSetSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so the inflater returns the layout root rather than
        // the parent. parent is still given so the root can take layout params from it. Attaching
        // happens on the next line only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_default_call_set_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDefaultCallSetSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id holding the first id not
        // found. For example, if btn_confirm exists but lottie_anim does not, the error names
        // lottie_anim and tv_countdown is never searched.
        missingId: {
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

            id = R.id.tv_countdown;
            TextView tvCountdown = rootView.findViewById(id);
            if (tvCountdown == null) {
                break missingId;
            }

            return new DialogDefaultCallSetSuccessBinding((LinearLayout) rootView, btnConfirm, lottieAnim, tvCountdown);
        }
        // getResourceName turns the numeric id into its full package:type/name form, which ends
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
