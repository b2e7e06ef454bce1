/*
 * Inflates a guide toast with three alternative groups (normal, vivo and hw) and fills the
 * app-name texts at construction. setVivoMode shows either the normal or the vivo group and resets
 * state to 0. toggleGroups shows the hw group: on its first call after a reset it fills the texts,
 * icon and switches, and on each later call it alternates between group1 and group2. Every setter
 * returns this so calls can be chained.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager;

import unnamed.AppInfoUtils;
import unnamed.EventTracker;

public class GuideToastView extends FrameLayout {

    /**
     * 0 means the hw group is not yet filled, 2 means group1 is showing and 1 means group2 is
     * showing.
     */
    private int state = 0;
    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;
    private TextView contentView;
    private ImageView logoView;
    private ImageView logoTipsView;
    private TextView appNameTipsView;
    private TextView appNameView;
    private TextView permissionNameTipsView;
    private TextView permissionNameView;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children sit under this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentView = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);
        logoTipsView = findViewById(R.id.logo_tips);
        appNameTipsView = findViewById(R.id.appNameTips);
        appNameView = findViewById(R.id.appName);
        permissionNameTipsView = findViewById(R.id.permissionNameTips);
        permissionNameView = findViewById(R.id.permissionName);

        String appName = AppInfoUtils.getAppName(context, context.getPackageName());
        appNameTipsView.setText(TextResolver.resolveText("") + appName + TextResolver.resolveText(""));
        appNameView.setText(appName);
    }

    public GuideToastView setContentText(CharSequence contentText) {
        contentView.setText(contentText);
        // The permission name is placed between two resolved strings for the tip line, and also
        // shown on its own in two views.
        permissionNameTipsView.setText(TextResolver.resolveText("") + contentText + TextResolver.resolveText(""));
        permissionNameView.setText(contentText);
        return this;
    }

    /**
     * After setVivoMode, the first call fills the views and shows group1 (state 2), the second
     * shows group2 (state 1) and the third shows group1 again.
     */
    public GuideToastView toggleGroups() {
        normalLayout.setVisibility(GONE);
        vivoLayout.setVisibility(GONE);
        hwLayout.setVisibility(VISIBLE);
        if (state == 0) {
            String appName = AppInfoUtils.getAppName(getContext(), getContext().getPackageName());
            Drawable appIcon = AppInfoUtils.getAppIcon(getContext(), getContext().getPackageName());

            TextView tipsTv1 = findViewById(R.id.tips_tv1);
            String tips1 = TextResolver.resolveText("") + appName + TextResolver.resolveText("");
            // Both markers are looked up in the built string. If either is missing, plain text is
            // shown instead of a span.
            int startIndex = tips1.indexOf(TextResolver.resolveText(""));
            int endIndex = tips1.indexOf(TextResolver.resolveText(""));
            if(startIndex >= 0 && endIndex >= 0) {
                SpannableString sp = new SpannableString(tips1);
                // The span starts one character after the start marker, so the marker itself keeps
                // the default colour. The colour comes from the config code, which is 0 when no
                // config is loaded.
                sp.setSpan(new ForegroundColorSpan(EventTracker.colorForCode(RomPermissionManager.getInstance().getConfigCode())), startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsTv1.setText(sp);
            }else{
                tipsTv1.setText(tips1);
            }

            String tips2 = TextResolver.resolveText("");
            TextView tipsTv2 = findViewById(R.id.tips_tv2);
            SpannableString sp = new SpannableString(tips2);
            // The fixed range 8..9 colours only the ninth character, so tips2 must be at least 9
            // characters long or setSpan throws.
            sp.setSpan(new ForegroundColorSpan(EventTracker.colorForCode(RomPermissionManager.getInstance().getConfigCode())), 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv2.setText(sp);

            TextView tvAppName = findViewById(R.id.tv_app_name);
            ImageView ivAppIcon = findViewById(R.id.iv_app_icon);
            tvAppName.setText(appName);
            ivAppIcon.setImageDrawable(appIcon);
            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_1)).setColors(
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText(""))
            );
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText(""))
            );
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText(""))
            );
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText("")),
                    Color.parseColor(TextResolver.resolveText(""))
            );
            // Filling always ends with group1 visible, matching state 2.
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            state = 2;
        }else if (state == 1) {
            hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(GONE);
            state = 2;
        } else if (state == 2) {
            hwLayout.findViewById(R.id.group1).setVisibility(GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(VISIBLE);
            state = 1;
        }
        return this;
    }

    public GuideToastView setVivoMode(boolean b) {
        // Resetting state to 0 makes the next toggleGroups call fill the hw views again.
        state = 0;
        hwLayout.setVisibility(GONE);
        if (b) {
            normalLayout.setVisibility(GONE);
            vivoLayout.setVisibility(VISIBLE);
        } else {
            normalLayout.setVisibility(VISIBLE);
            vivoLayout.setVisibility(GONE);
        }
        return this;
    }

    /**
     * The same drawable instance is set on both logo views.
     */
    public GuideToastView setLogo(Drawable d){
        logoView.setImageDrawable(d);
        logoTipsView.setImageDrawable(d);
        return this;
    }
}
