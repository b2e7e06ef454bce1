/*
 * Click listener that finishes the Activity given as its context, unless that Activity is already
 * finishing. It then reports the click to the Sensors Data auto-track helper.
 */
package com.obraren.tool.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class CloseClickListener implements View.OnClickListener {

	public final CommonTitleBar titleBar;

	public final Context context;

	@Override

	public final void onClick(View view) {
		CommonTitleBar titleBar = this.titleBar;
		Context context = this.context;
		// A null title bar throws NullPointerException here, so the activity is not finished and
		// the click is not tracked.
		Objects.requireNonNull(titleBar);
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException.
		if (!((Activity) context).isFinishing()) {
			((Activity) context).finish();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	public CloseClickListener(CommonTitleBar titleBar2, Context context2) {
		this.titleBar = titleBar2;
		this.context = context2;
	}
}
