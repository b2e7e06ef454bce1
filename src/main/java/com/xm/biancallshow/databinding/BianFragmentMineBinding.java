/*
 * Binds the mine screen layout, exposing its about-us, feedback and setting text views as fields
 * alongside the LinearLayout root. inflate creates the view tree and passes it to bind. bind
 * returns only when all three ids resolve; otherwise it throws, naming the first absent one.
 */
package com.xm.biancallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callshow.TextResolver;
import com.xm.biancallshow.R;

public final class BianFragmentMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView aboutUs;

    @NonNull
    public final TextView feedback;

    @NonNull
    public final TextView setting;

    private BianFragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutUs, @NonNull TextView feedback, @NonNull TextView setting) {
        this.rootView = rootView;
        this.aboutUs = aboutUs;
        this.feedback = feedback;
        this.setting = setting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BianFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BianFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated without attaching so that its layout params come from the parent;
        // the explicit addView below attaches it only on request.
        View root = inflater.inflate(R.layout.bian_fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BianFragmentMineBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so on break it points at the view that failed, and
        // the error below reports it by resource name.
        missingId: {
            id = R.id.about_us;
            TextView aboutUs = rootView.findViewById(id);
            if (aboutUs == null) {
                break missingId;
            }

            id = R.id.feedback;
            TextView feedback = rootView.findViewById(id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.setting;
            TextView setting = rootView.findViewById(id);
            if (setting == null) {
                break missingId;
            }

            // The cast means the layout root must be a LinearLayout.
            return new BianFragmentMineBinding((LinearLayout) rootView, aboutUs, feedback, setting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
