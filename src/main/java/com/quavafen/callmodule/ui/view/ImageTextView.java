/*
 * Button-like row of an icon and a text whose look is switched between preset states. The
 * two-argument constructor inflates view_image_text into this layout and binds the container, icon
 * and text. The one-argument constructor inflates nothing, so the setters rely on the view being
 * created with attributes, as from XML. setThemeResource chooses background, text colour and icon
 * from isUseTheme and two OEM old-user checks, and either check is cancelled whenever
 * EventTracker.isRestricted() is true. The other setters apply fixed looks for wallpaper, success
 * and wechat states.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callshow.common.util.OemCheckHelper;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;

import unnamed.EventTracker;

public class ImageTextView extends LinearLayout {
    private ImageView imageView;
    public TextView textView;
    private LinearLayout llContainer;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The service is looked up by resolved name and cast to LayoutInflater; inflating with
        // this as root attaches the layout's views under this LinearLayout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(TextResolver.resolveText(""));
        inflater.inflate(R.layout.view_image_text, this);
        llContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        imageView = (ImageView) findViewById(R.id.iv_left_icon);
        textView = (TextView) findViewById(R.id.tv_content);
    }

    public void setGotoVideo() {
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(TextResolver.resolveText(""));
    }

    /**
     * Changes made here persist across later calls: adjusted margins, padding and text size stay,
     * and once the icon is hidden, nothing in this class makes it visible again.
     */
    public void setThemeResource(boolean isUseTheme) {
        // Two separate checks: the flag check decides whether old-user styling applies at all, and
        // the user check then picks between the newer gradient with a white icon and the compact
        // form with no icon.
        boolean isOemOldUserFlag = OemCheckHelper.isOemFlagForOldUser() && !EventTracker.isRestricted();
        boolean isOemOldUser = OemCheckHelper.isOemForOldUser() && !EventTracker.isRestricted();

        if (isUseTheme) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(TextResolver.resolveText(""));
        } else {
            if (isOemOldUserFlag) {
                textView.setTextColor(Color.parseColor(TextResolver.resolveText("")));
                if (isOemOldUser) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                } else {
                    // compact button: adjusted margins, padding and text size
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);
                    // The base_dp_16 value is used for both the side margins and the text size in
                    // pixels below, so changing that dimension changes both.
                    int margin = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
                    // Margins are set only when the current params support them; before the view
                    // is attached, getLayoutParams can be null, and then this step is skipped.
                    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(margin, 0, margin, getResources().getDimensionPixelOffset(R.dimen.base_dp_41));
                    }
                    int padding = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, padding, 0, padding);
                    // Uses COMPLEX_UNIT_PX because getDimensionPixelOffset has already turned dp
                    // into pixels; a scaled unit here would convert the value a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
                }
            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }
            textView.setText(TextResolver.resolveText(""));
        }

        // The icon follows the same two checks whatever isUseTheme is: the compact old-user form
        // hides it, the newer form uses the white phone icon, and every other case uses the black
        // one.
        if (isOemOldUserFlag) {
            if (isOemOldUser) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                imageView.setVisibility(GONE);
            }
        } else {
            imageView.setImageResource(R.drawable.icon_phone_black_24);
        }
    }


    public void setWallpaperTextView() {
        imageView.setVisibility(GONE);
        textView.setText(TextResolver.resolveText(""));
    }

    public void setWallpaperOk() {
        imageView.setVisibility(GONE);
        textView.setText(TextResolver.resolveText(""));
    }

    /**
     * Changes only the background and, for OEM old users, the text colour; the text and icon stay
     * as set before.
     */
    public void setSettingSuccessResource() {
        boolean isOemOldUser = OemCheckHelper.isOemForOldUser() && !EventTracker.isRestricted();

        if (isOemOldUser) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
            textView.setTextColor(Color.parseColor(TextResolver.resolveText("")));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }
    }

    /**
     * The background and text depend on isUseTheme, while the icon below is set in both cases.
     */
    public void setWechatResource(boolean isUseTheme) {
        if (isUseTheme) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(TextResolver.resolveText(""));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(TextResolver.resolveText(""));
        }
        imageView.setImageResource(R.drawable.icon_wechat_black_24);
    }
}
