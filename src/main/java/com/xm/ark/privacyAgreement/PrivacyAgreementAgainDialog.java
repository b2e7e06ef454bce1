/*
 * A second-chance privacy dialog that picks one of two layouts from AgreementManager's dialog
 * style and fills the description with clickable agreement and policy spans. Every click is
 * reported under the agreementType code given at construction. Callers use showWithCallbacks,
 * which stores the callbacks that the listeners in init read at click time. Agree closes the
 * dialog without animation and runs its callback. Disagree runs its callback, then either
 * dismisses the dialog or finishes every activity. The close icon only dismisses the dialog.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.deviceActivate.AgreementManager;

import unnamed.EventTracker;

public class PrivacyAgreementAgainDialog extends AnimationDialog {

    /**
     * Set from the constructor's from argument. It is the event code for every log in this dialog
     * and also the switch for disagree: only the value 2 can lead to a plain dismiss.
     */
    int agreementType;
    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int from) {
        super(context);
        this.agreementType = from;
    }

    @Override
    protected int getLayoutResource() {
        // init repeats this style check, so both checks must see the same value. tv_desc is looked
        // up only with the first layout and tv_detail only with the second, so a mismatch would
        // give a null view.
        if (AgreementManager.getInstance().getDialogStyle() == 0) {
            return R.layout.dialog_privacy_agreement_again_layout;
        } else {
            return R.layout.dialog_privacy_agreement_v_change_green_layout;
        }
    }

    @Override
    protected void init() {
        setCancelable(false);

        if (AgreementManager.getInstance().getDialogStyle() == 0) {
            TextView tvDescription = findViewById(R.id.tv_desc);
            // The leading plain segment has no click span, so it is built without a TextView; the
            // two later segments carry the agreement and policy spans.
            SpannableStringBuilder builder = SpanUtils.with(null)
                    .append(TextResolver.resolveText(""))
                    .create();
            builder.append(SpanUtils.with(tvDescription)
                    .append(TextResolver.resolveText(""))
                    .setClickSpan(new PrivacyAgainAgreementSpan(this))
                    .create())
                    .append(TextResolver.resolveText(""))
                    .append(SpanUtils.with(tvDescription)
                            .append(TextResolver.resolveText(""))
                            .setClickSpan(new PolicyLinkSpan(this))
                            .create())
                    .append(TextResolver.resolveText(""));
            tvDescription.setText(builder);
        } else {
            TextView tvDescription = findViewById(R.id.tv_detail);
            SpannableStringBuilder builder = SpanUtils.with(null)
                    .append(TextResolver.resolveText(""))
                    .create();
            builder.append(SpanUtils.with(tvDescription)
                    .append(TextResolver.resolveText(""))
                    .setClickSpan(new PrivacyAgainAgreementLinkSpan(this))
                    .create())
                    .append(TextResolver.resolveText(""))
                    .append(SpanUtils.with(tvDescription)
                            .append(TextResolver.resolveText(""))
                            .setClickSpan(new PolicyClickSpan(this))
                            .create())
                    .append(TextResolver.resolveText(""));
            tvDescription.setText(builder);
        }


        TextView disagree = findViewById(R.id.disagree);
        // For example, agreementType 2 with a non-empty privacy category takes the first label.
        // Type 6, or type 2 with an empty or null category, takes the second.
        if (agreementType == 2
                && !TextUtils.isEmpty(AdSdkManager.getAdParams().getPrivacyCategory())) {
            disagree.setText(TextResolver.resolveText(""));
        } else {
            disagree.setText(TextResolver.resolveText(""));
        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClick(agreementType, 1);
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }
        });

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClick(agreementType, 2);
                // The callback runs before the dialog is dismissed or the activities are finished.
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }

                // This is the same test as the label choice above, read again at click time.
                if (agreementType == 2
                        && !TextUtils.isEmpty(AdSdkManager.getAdParams().getPrivacyCategory())) {
                    dismiss();
                } else {
                    ActivityUtils.finishAllActivities();
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClick(agreementType, 3);
                // Closing runs no callback and finishes no activities.
                dismiss();
            }
        });

    }

    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        // The callbacks are stored before show so they are in place once the buttons can be
        // tapped; the show event is logged after the dialog appears.
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        EventTracker.trackShow(agreementType);
    }
}
