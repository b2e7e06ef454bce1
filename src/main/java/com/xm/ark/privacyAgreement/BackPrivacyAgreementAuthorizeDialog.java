/*
 * Shows a non-cancelable dialog whose agree button leads to a second confirmation.
 * showAuthorizeDialog stores both callbacks on a fresh instance before calling show, so the
 * listeners wired in init can read them later, then logs a show event with code 5. Agreeing opens
 * PrivacyAgreementAgainDialog with code 6: its agree path closes this dialog and runs
 * agreeCallback, and its disagree path forwards to disagreeCallback.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.EventTracker;

public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {

    /**
     * Either callback may be null; each one is checked before it runs.
     */
    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    public static void showAuthorizeDialog(Activity context, Runnable agreeCallback, Runnable disagreeCallback) {
        BackPrivacyAgreementAuthorizeDialog dialog = new BackPrivacyAgreementAuthorizeDialog(context);
        dialog.agreeCallback = agreeCallback;
        dialog.disagreeCallback = disagreeCallback;
        dialog.show();
        EventTracker.trackShow(5);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_back_privacy_agreement_authorize_layout;
    }

    @Override
    protected void init() {
        // The back key and outside touches cannot close this dialog, so a button click is the only
        // way out.
        setCancelable(false);

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClick(5, 1);
                // This dialog stays open until the second dialog's agree button fires, so closing
                // the second one with its close icon returns the user here.
                new PrivacyAgreementAgainDialog(v.getContext(), 6).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        dismissNoAnimation();
                        if (agreeCallback != null) {
                            agreeCallback.run();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                    }
                });
            }
        });


        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClick(5, 2);
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }
        });

    }
}
