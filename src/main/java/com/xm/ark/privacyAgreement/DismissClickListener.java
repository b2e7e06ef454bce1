/*
 * Click handler that closes a PrivacyAgreementVChangeDialog and then reports the click to Sensors
 * auto-tracking. Dismissal comes first, so the dialog closes before the tracking call runs.
 */
package com.xm.ark.privacyAgreement;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissClickListener implements View.OnClickListener {
    public final PrivacyAgreementVChangeDialog dialog;

    public DismissClickListener(PrivacyAgreementVChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
