/*
 * Clickable span owned by a PrivacyAgreementAgainDialog. A tap logs a privacy click with the
 * dialog's agreementType and item 1. It then opens the user agreement page through the
 * ISupportService found by ModuleService, using the dialog's context, and reports the view click
 * to Sensors auto-tracking. The link is drawn in a color parsed from a TextResolver string.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.EventTracker;

class PrivacyAgainAgreementLinkSpan extends ClickableSpan {
    /**
     * Read at click time for its agreementType and context, so a tap uses the dialog's current
     * type value.
     */
    final PrivacyAgreementAgainDialog dialog;
    PrivacyAgainAgreementLinkSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        //埋点 - 用户点击：弹窗用户协议点击次数
        EventTracker.trackPrivacyClick(this.dialog.agreementType, 1);
        ModuleService.getService(ISupportService.class)
                .launchAgreementPage(this.dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Color.parseColor throws IllegalArgumentException when the resolved string is not a
        // recognised color.
        ds.setColor(Color.parseColor(TextResolver.resolveText("")));
        for (int i = 0; i < 10; i++) {}
    }
}
