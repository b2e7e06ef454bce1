/*
 * Binds the float permission layout, exposing two text views for app name and version and two text
 * buttons. layoutContent is not a child: it is the root itself. inflate builds the tree from
 * R.layout.layout_float_permission and always goes through bind. bind looks up only the four child
 * ids and either returns a full binding or throws, naming the first id not found.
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
import com.quavafen.callshow.TextResolver;

public final class LayoutFloatPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * No id is looked up for this field. The constructor assigns the root to it, so layoutContent
     * and getRoot() always return the same LinearLayout object.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView btnOpen;

    @NonNull
    public final TextView btnSwitch;

    private LayoutFloatPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppName, @NonNull TextView tvAppVersion, @NonNull TextView btnOpen, @NonNull TextView btnSwitch) {
        this.rootView = rootView;
        this.layoutContent = rootView;
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
        this.btnOpen = btnOpen;
        this.btnSwitch = btnSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by hand below, so true with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_float_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Four ids are checked, in the order tv_app_name, tv_app_version, btn_open, btn_switch.
        // layoutContent is not among them, because it never needs a lookup.
        missingId: {
            id = R.id.tv_app_name;
            TextView tvAppName = rootView.findViewById(id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            TextView tvAppVersion = rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.btn_open;
            TextView btnOpen = rootView.findViewById(id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            TextView btnSwitch = rootView.findViewById(id);
            if (btnSwitch == null) {
                break missingId;
            }

            // The cast throws ClassCastException for a non-LinearLayout root, and the same cast
            // object also becomes layoutContent.
            return new LayoutFloatPermissionBinding((LinearLayout) rootView, tvAppName, tvAppVersion, btnOpen, btnSwitch);
        }
        // Only reached after a break. The missing id's resource name follows the TextResolver text
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
