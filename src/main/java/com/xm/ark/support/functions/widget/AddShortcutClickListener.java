/*
 * Handles the guide dialog's add button. It reports a statistics key/value event, asks
 * AppWidgetUtils to add the widget shortcuts using the clicked view's context, dismisses the
 * dialog, and then passes the click to Sensors auto-tracking.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.statistics.StatisticsManager;

public final class AddShortcutClickListener implements View.OnClickListener {
    public final WidgetGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        // Takes the context from the dialog, which is read here before dismiss is called below.
        StatisticsManager.getInstance(this.dialog.getContext()).reportKeyValue(TextResolver.resolveText(""), TextResolver.resolveText(""));
        AppWidgetUtils.addAppWidgetShortCuts(view.getContext());
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AddShortcutClickListener(WidgetGuideDialog widgetGuideDialog) {
        this.dialog = widgetGuideDialog;
    }
}
