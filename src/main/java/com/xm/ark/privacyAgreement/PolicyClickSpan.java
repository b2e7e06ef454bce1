/*
 * A clickable text span for the policy link in PrivacyAgreementAgainDialog. A tap logs a link
 * click tagged with the dialog's agreementType, then asks the support service to open the policy
 * page using the dialog's context.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.EventTracker;

class PolicyClickSpan extends ClickableSpan {

    final PrivacyAgreementAgainDialog dialog;

    PolicyClickSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        EventTracker.trackLinkClick(dialog.agreementType, 2);
        ModuleService.getService(ISupportService.class).launchPolicyPage(dialog.getContext());
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // super runs first so the default link styling is kept and only the color is replaced.
        ds.setColor(Color.parseColor(TextResolver.resolveText("")));
    }
}
