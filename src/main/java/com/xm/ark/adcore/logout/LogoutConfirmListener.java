/*
 * Handles a click on the button that confirms cancelling the logout. It calls
 * AgreementManager.onAgreementChanged with false, false, then requests config, with success and
 * error callbacks that both hold the same LogoutHintActivity.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.controller.ConfigRequestManager;
import com.xm.ark.deviceActivate.AgreementManager;

/**
 * 确认取消注销
 */
public final class LogoutConfirmListener implements View.OnClickListener {
    public final LogoutHintActivity activity;
    public LogoutConfirmListener(final LogoutHintActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void onClick(View it) {
        AgreementManager.getInstance().onAgreementChanged(false, false);
        // The outcome decides the screen: LogoutSuccessListener finishes the activity, while
        // LogoutErrorListener only shows a toast and leaves the confirm panel open.
        ConfigRequestManager.getInstance(activity).requestConfig(new LogoutSuccessListener(activity), new LogoutErrorListener(activity));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The click is reported to the Sensors Data helper only after the request has been
        // started.
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }
}
