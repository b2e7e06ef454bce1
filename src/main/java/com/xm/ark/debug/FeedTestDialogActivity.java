/*
 * Shows one feed ad in a dialog-style screen for testing. The ad position arrives as an intent
 * extra and is shown in a label. It is then used to build an AdWorker that renders into a
 * FrameLayout container. On load the listener shows the ad and copies the worker's debug message
 * into a text view, and it shows that message on failure too. onDestroy destroys the worker and
 * clears the field, and the listener checks that field before each use.
 */
package com.xm.ark.debug;

import android.os.Build;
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

public class FeedTestDialogActivity
        extends AppCompatActivity {
    /**
     * Fixed at 0 in the static block; AdShowDebug$3 reads it before launching this screen.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Non-null from the end of onCreate until onDestroy; the listener callbacks test it, so any
     * that arrive after destruction do nothing.
     */
    private AdWorker adWorker;
    /**
     * Shows the worker's debug message after a load succeeds or fails.
     */
    private TextView debugMessageView;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        this.debugMessageView = ((TextView) findViewById(R.id.debug_message));
        findViewById(R.id.iv_close).setOnClickListener(new FinishOnClickListener(this));
        TextView adNumView = (TextView) findViewById(R.id.test_ad_num);
        // Read with the same key AdShowDebug$3 writes; if the extra is missing this is null and
        // the label shows the prefix followed by "null".
        String adPosition = getIntent().getStringExtra(TextResolver.resolveText(""));
        adNumView.setText(TextResolver.resolveText("") + adPosition);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        AdWorkerParams params = new AdWorkerParams();
        // Giving the params a banner container tells the worker where to place the rendered feed
        // ad inside this layout.
        params.setBannerContainer(adContainer);
        // The field is assigned as soon as the constructor returns and before load() runs, so
        // callbacks triggered by loading see a non-null worker.
        this.adWorker = new AdWorker(this, new SceneAdRequest(adPosition), params, new AdActionListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                if (FeedTestDialogActivity.this.adWorker != null) {
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdLoaded() {
                // The ad is shown only after loading has finished, and the debug text is refreshed
                // right after show() is called.
                if (FeedTestDialogActivity.this.adWorker != null) {
                    FeedTestDialogActivity.this.adWorker.show(FeedTestDialogActivity.this);
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // The two tracking calls bracket load(), one before the request and one after it has been
        // issued.
        this.adWorker.trackMPrepare();
        this.adWorker.load();
        this.adWorker.trackMGet();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the worker and nulling the field together stops the listener from touching a
        // destroyed worker.
        if (this.adWorker != null) {
            this.adWorker.destroy();
            this.adWorker = null;
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
