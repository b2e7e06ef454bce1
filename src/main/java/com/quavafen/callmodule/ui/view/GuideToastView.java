/*
 * Builds the content of a permission guide prompt with two alternative layouts, a normal one and a
 * vivo one. switchToVivo leaves exactly one of them visible. The constructor inflates
 * guide_toast_view into this view, binds every field and fills both app-name fields with this
 * app's label. setContent and setLogo write their value to the matching views in both layouts, so
 * the prompt reads the same whichever layout is shown, while setHtmlContent sets only the main
 * content text. Every setter returns this, so calls can be chained.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;
import com.obraren.tool.utils.AppSystemUtils;

public class GuideToastView extends FrameLayout {

    private View mNormalLayout;
    private View mVivoLayout;
    private TextView mContentTv;
    private ImageView mLogoIv;
    private ImageView mLogoTipsIv;
    private TextView mAppNameTipsTv;
    private TextView mAppNameTv;
    private TextView mPermissionNameTipsTv;
    private TextView mPermissionNameTv;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout becomes a child of this FrameLayout and the
        // findViewById calls below can find its views.
        LayoutInflater.from(context).inflate(R.layout.guide_toast_view, this, true);
        mNormalLayout = findViewById(R.id.normalLayout);
        mVivoLayout = findViewById(R.id.vivoLayout);
        mContentTv = findViewById(R.id.content);
        mLogoIv = findViewById(R.id.logo);
        mLogoTipsIv = findViewById(R.id.logo_tips);
        mAppNameTipsTv = findViewById(R.id.appNameTips);
        mAppNameTv = findViewById(R.id.appName);
        mPermissionNameTipsTv = findViewById(R.id.permissionNameTips);
        mPermissionNameTv = findViewById(R.id.permissionName);

        // Label of the running package: it is shown wrapped in resolved text on the tips line and
        // shown bare in appName.
        String appName = AppSystemUtils.getAppLabel(context, context.getPackageName());
        mAppNameTipsTv.setText(TextResolver.resolveText("") + appName + TextResolver.resolveText(""));
        mAppNameTv.setText(appName);
    }

    public GuideToastView setContent(CharSequence content) {
        mContentTv.setText(content);
        // The same content also fills the permission-name fields; string concatenation calls
        // toString, so any styling spans in content are lost on this tips line but kept in the
        // other two views.
        mPermissionNameTipsTv.setText(TextResolver.resolveText("") + content + TextResolver.resolveText(""));
        mPermissionNameTv.setText(content);
        return this;
    }

    public GuideToastView setHtmlContent(String html) {
        // Parsed in legacy mode and applied only to the main content view; the permission-name
        // fields keep whatever setContent last put there.
        mContentTv.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        return this;
    }

    public GuideToastView setLogo(int resId) {
        mLogoIv.setImageResource(resId);
        mLogoTipsIv.setImageResource(resId);
        return this;
    }

    public GuideToastView setLogo(Drawable drawable) {
        mLogoIv.setImageDrawable(drawable);
        mLogoTipsIv.setImageDrawable(drawable);
        return this;
    }

    /**
     * true shows only the vivo layout and false only the normal one, so after this call the two
     * are never visible together.
     */
    public GuideToastView switchToVivo(boolean isShow) {
        if (isShow) {
            mNormalLayout.setVisibility(View.GONE);
            mVivoLayout.setVisibility(View.VISIBLE);
        } else {
            mNormalLayout.setVisibility(View.VISIBLE);
            mVivoLayout.setVisibility(View.GONE);
        }
        return this;
    }
}
