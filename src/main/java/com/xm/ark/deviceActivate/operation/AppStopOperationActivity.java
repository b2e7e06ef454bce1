/*
 * Full-screen notice for a stopped service. onCreate reads a title and an HTML body from shared
 * preferences, shows the title in a text view and renders the body in a WebView. The exit button
 * closes every activity, back presses are ignored, and onDestroy tells OperationManager the screen
 * is gone.
 */
package com.xm.ark.deviceActivate.operation;

import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.base.BaseActivity;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

public class AppStopOperationActivity extends BaseActivity {

    private String title;
    private String detailHtml;

    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        findViewById(R.id.operation_exit_app).setOnClickListener(ExitAppClickListener.instance);
        SharePrefenceUtils operationSp = new SharePrefenceUtils(AdSdkManager.getApplication(), TextResolver.resolveText(""));
        title = operationSp.getString(TextResolver.resolveText(""));
        detailHtml = operationSp.getString(TextResolver.resolveText(""));
        ((FakeBoldTextView)findViewById(R.id.operation_title)).setText(title);
        WebView webView = findViewById(R.id.operation_detail);

        String data;
        String mimeType;
        String encoding;
        // Both URL arguments are null, so the HTML loads with no base origin. The same arguments
        // are then passed to the Sensors Data helper.
        webView.loadDataWithBaseURL(null, data = detailHtml, mimeType = TextResolver.resolveText(""), encoding = TextResolver.resolveText(""), null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, data, mimeType, encoding, null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the flag that launchStopActivity set, so isOperationStarted reads false once this
        // screen is destroyed.
        OperationManager.getInstance().setOperationStarted(false);
        super.onDestroy();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * super is not called, so the back key never closes this screen; only the exit button leaves
     * it.
     */
    @Override
    public void onBackPressed() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
