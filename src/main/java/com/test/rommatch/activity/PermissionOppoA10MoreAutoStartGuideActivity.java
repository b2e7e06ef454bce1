/*
 * Shows a static three-line guide built from HTML string resources, the third line formatted with
 * the app's own label. 500 ms after creation it posts a PermissionOppoMoreTaskToFrontRunnable with
 * this activity and its task id through MainThreadPoster. Any click routed to onClick closes the
 * guide and reports the click to SensorsData.
 */
package com.test.rommatch.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionOppoMoreTaskToFrontRunnable;
import com.test.rommatch.util.MainThreadPoster;

import java.util.ArrayList;

import unnamed.AppInfoUtils;

public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {

    public PermissionOppoA10MoreAutoStartGuideActivity() {
        new Handler();
        new ArrayList(10);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label is looked up for this app's own package name and fills the format argument of
        // oppoa10_start_3.
        String applicationLabel = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        // The layout must be set before the three findViewById lookups below. Each tip is parsed
        // with FROM_HTML_MODE_LEGACY, so any markup in the strings becomes styled spans.
        setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);

        ((TextView) findViewById(R.id.tips_tv1)).setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.tips_tv2)).setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.tips_tv3)).setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, applicationLabel), HtmlCompat.FROM_HTML_MODE_LEGACY));

        int selfTaskId = getTaskId();
        // Posted through MainThreadPoster rather than an activity Handler, with the task id
        // captured during onCreate and a 500 ms delay.
        MainThreadPoster.postDelayed(new PermissionOppoMoreTaskToFrontRunnable(this, selfTaskId), 500);
    }
}
