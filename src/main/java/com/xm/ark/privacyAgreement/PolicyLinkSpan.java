/*
 * A clickable text span tied to a PrivacyAgreementAgainDialog. A tap records a privacy event for
 * the dialog's agreement type, asks the support service module to open the policy page in the
 * dialog's context, and then reports the click to the Sensors Data SDK. When the span is drawn,
 * the link text is recolored.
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

class PolicyLinkSpan extends ClickableSpan {
        final PrivacyAgreementAgainDialog dialog;
        PolicyLinkSpan(PrivacyAgreementAgainDialog dialog) {
            this.dialog = dialog;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            EventTracker.trackPrivacyEvent(dialog.agreementType, 2);
            // The service is looked up again on every click rather than kept in a field.
            ISupportService supportService = ModuleService.getService(ISupportService.class);
            supportService.launchPolicyPage(dialog.getContext());
            // Reported only after the policy page launch has been requested, so an exception from
            // the launch skips this report.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The ClickableSpan default applies the paint's link color and an underline; only the
            // color is replaced below, so the underline stays.
            super.updateDrawState(ds);
            // Color.parseColor throws IllegalArgumentException if the resolved text is not a color
            // string it understands, such as "#RRGGBB".
            ds.setColor(Color.parseColor(TextResolver.resolveText("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };
