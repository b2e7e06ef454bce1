/*
 * Test screen that loads one ad for the scene ad id passed in the launching intent and shows it in
 * a FrameLayout container. onCreate creates the AdWorker and loads it at once. On load the
 * listener shows the ad and the worker's debug message; on failure it shows only the debug
 * message; when the ad is closed it finishes the activity. onDestroy destroys the worker and
 * clears the field.
 */
package com.xm.ark.debug;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class SplashTestActivity
        extends AppCompatActivity {
    public static final int NO_FLAG = 0;

    /**
     * Null after onDestroy, and the load and failure callbacks check for null, so a late callback
     * does nothing.
     */
    private AdWorker adWorker;
    private TextView debugMessageView;

    @Override
    protected void onCreate(Bundle
                                    savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.scenead_activity_splash_test);
        this.debugMessageView = this.findViewById(R.id.debug_message);
        TextView tvSceneAdId = this.findViewById(R.id.test_ad_num);
        // A missing extra gives null, which is still shown in the label and passed to
        // SceneAdRequest.
        final String sceneAdId = this.getIntent().getStringExtra(TextResolver.resolveText(""));
        tvSceneAdId.setText(TextResolver.resolveText("") + sceneAdId);
        FrameLayout splashContainer = this.findViewById(R.id.fl_ad_container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(splashContainer);
        SceneAdRequest adRequest = new SceneAdRequest(sceneAdId);
        this.adWorker = new AdWorker(this, adRequest, params, new AdActionListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                SplashTestActivity.this.finish();
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                if (SplashTestActivity.this.adWorker != null) {
                    SplashTestActivity.this.debugMessageView.setText(SplashTestActivity.this.adWorker.getDebugMessage());
                }
            }

            @Override
            public void onAdLoaded() {
                if (SplashTestActivity.this.adWorker != null) {
                    // The ad is shown as soon as it loads, and the debug message is refreshed
                    // after show is called.
                    SplashTestActivity.this.adWorker.show(SplashTestActivity.this);
                    SplashTestActivity.this.debugMessageView.setText(SplashTestActivity.this.adWorker.getDebugMessage());
                }
            }
        });
        adWorker.load();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
