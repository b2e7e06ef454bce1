/*
 * Non-cancelable notice that the privacy agreement changed. init sets a title, fills tv_desc with
 * resolved text followed by a clickable privacy-policy link, and hands the close icon to
 * DismissClickListener. show() logs the update-dialog show event after the base show completes. A
 * tap on the link logs privacy click (3, 2), opens the policy page through the module service, and
 * reports to Sensors auto-tracking.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.EventTracker;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        int layoutResource = R.layout.dialog_privacy_agreement_v_change_layout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutResource;
    }

    @Override
    protected void init() {
        setCancelable(false);
        TextView descView = findViewById(R.id.tv_desc);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(TextResolver.resolveText(""));
        String c = "";

        if (!TextUtils.isEmpty(c)) {
            ((TextView) findViewById(R.id.tv_detail)).setText(
                    Html.fromHtml(c)
            );
        }
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(TextResolver.resolveText("")).create();


        // The click span is bound to descView, the same view that receives the finished builder
        // below.
        builder.append(SpanUtils.with(descView).append(TextResolver.resolveText("")).setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                //埋点 - 用户点击：隐私协议更新提示弹窗中点击隐私政策
                EventTracker.trackPrivacyClick(3, 2);

                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link color is parsed from a resolved string; an unparseable value makes
                // Color.parseColor throw IllegalArgumentException.
                ds.setColor(Color.parseColor(TextResolver.resolveText("")));
                for (int i = 0; i < 10; i++) {}
            }
        }).create());
        descView.setText(builder);

        // setCancelable(false) blocks back press and outside taps, so the close icon is how the
        // user leaves this dialog.
        findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void show() {
        // The event is logged only after super.show() returns, so an exception while showing skips
        // the count.
        super.show();
        //埋点 - 用户弹窗：隐私协议更新提示弹窗显示次数
        EventTracker.trackDialogShow(3);
        for (int i = 0; i < 10; i++) {}
    }
}
