/*
 * Gives typed access to the dialog_ov_special_permission layout. The layout has a close image and
 * two parallel groups, one for the float window and one for system settings. Each group has a
 * title, a description, a button, a granted icon and a pending icon. bind resolves all eleven ids
 * in a fixed order and builds the holder only when every one is found. The first missing id ends
 * the search and is named in the thrown exception. Only references are kept; nothing here decides
 * which icon is shown.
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
import com.quavafen.callshow.TextResolver;

public final class DialogOvSpecialPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageView, unlike the text-view buttons of both groups.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView floatWindowButton;

    @NonNull
    public final TextView floatWindowDesc;

    /**
     * The granted and pending icons of each group are separate views, each found by its own id.
     */
    @NonNull
    public final ImageView floatWindowGrantedIcon;

    @NonNull
    public final ImageView floatWindowPendingIcon;

    @NonNull
    public final TextView floatWindowTitle;

    @NonNull
    public final TextView systemSettingButton;

    /**
     * The system-setting fields mirror the float-window fields one to one: title, desc, button and
     * the two icons.
     */
    @NonNull
    public final TextView systemSettingDesc;

    @NonNull
    public final ImageView systemSettingGrantedIcon;

    @NonNull
    public final ImageView systemSettingPendingIcon;

    @NonNull
    public final TextView systemSettingTitle;

    /**
     * The argument order matches the field order, close button first, then the float-window group,
     * then the system-setting group.
     */
    private DialogOvSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView floatWindowButton, @NonNull TextView floatWindowDesc, @NonNull ImageView floatWindowGrantedIcon, @NonNull ImageView floatWindowPendingIcon, @NonNull TextView floatWindowTitle, @NonNull TextView systemSettingButton, @NonNull TextView systemSettingDesc, @NonNull ImageView systemSettingGrantedIcon, @NonNull ImageView systemSettingPendingIcon, @NonNull TextView systemSettingTitle) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.floatWindowButton = floatWindowButton;
        this.floatWindowDesc = floatWindowDesc;
        this.floatWindowGrantedIcon = floatWindowGrantedIcon;
        this.floatWindowPendingIcon = floatWindowPendingIcon;
        this.floatWindowTitle = floatWindowTitle;
        this.systemSettingButton = systemSettingButton;
        this.systemSettingDesc = systemSettingDesc;
        this.systemSettingGrantedIcon = systemSettingGrantedIcon;
        this.systemSettingPendingIcon = systemSettingPendingIcon;
        this.systemSettingTitle = systemSettingTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOvSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOvSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false so the layout root, not the parent, comes back for bind. The
        // caller's flag adds it afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_ov_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOvSpecialPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Eleven lookups run in this order, each storing its id first. For example, if
        // system_setting_desc is missing, the close button and all five float-window views are
        // found and system_setting_button succeeds. The eighth step then breaks with id holding
        // system_setting_desc, and the last three ids are never searched.
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.float_window_button;
            TextView floatWindowButton = rootView.findViewById(id);
            if (floatWindowButton == null) {
                break missingId;
            }

            id = R.id.float_window_desc;
            TextView floatWindowDesc = rootView.findViewById(id);
            if (floatWindowDesc == null) {
                break missingId;
            }

            id = R.id.float_window_granted_icon;
            // The assignment casts each found view to its declared type. An ImageView id holding a
            // different class throws ClassCastException instead of reaching the error path.
            ImageView floatWindowGrantedIcon = rootView.findViewById(id);
            if (floatWindowGrantedIcon == null) {
                break missingId;
            }

            id = R.id.float_window_pending_icon;
            ImageView floatWindowPendingIcon = rootView.findViewById(id);
            if (floatWindowPendingIcon == null) {
                break missingId;
            }

            id = R.id.float_window_title;
            TextView floatWindowTitle = rootView.findViewById(id);
            if (floatWindowTitle == null) {
                break missingId;
            }

            id = R.id.system_setting_button;
            TextView systemSettingButton = rootView.findViewById(id);
            if (systemSettingButton == null) {
                break missingId;
            }

            id = R.id.system_setting_desc;
            TextView systemSettingDesc = rootView.findViewById(id);
            if (systemSettingDesc == null) {
                break missingId;
            }

            id = R.id.system_setting_granted_icon;
            ImageView systemSettingGrantedIcon = rootView.findViewById(id);
            if (systemSettingGrantedIcon == null) {
                break missingId;
            }

            id = R.id.system_setting_pending_icon;
            ImageView systemSettingPendingIcon = rootView.findViewById(id);
            if (systemSettingPendingIcon == null) {
                break missingId;
            }

            id = R.id.system_setting_title;
            TextView systemSettingTitle = rootView.findViewById(id);
            if (systemSettingTitle == null) {
                break missingId;
            }

            // Every reference is non-null at this point, and the cast requires the root to be a
            // LinearLayout.
            return new DialogOvSpecialPermissionBinding((LinearLayout) rootView, closeButton, floatWindowButton, floatWindowDesc, floatWindowGrantedIcon, floatWindowPendingIcon, floatWindowTitle, systemSettingButton, systemSettingDesc, systemSettingGrantedIcon, systemSettingPendingIcon, systemSettingTitle);
        }
        // Reached only by a break. getResourceName converts whichever of the eleven ids failed
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextResolver.resolveText("").concat(missingId));
    }
}
