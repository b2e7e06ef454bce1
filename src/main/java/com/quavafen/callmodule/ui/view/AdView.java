/*
 * Shows one banner ad inside the end page once a caller hands over an Activity. showAd(Activity)
 * stores the activity and calls the private showAd, which reads two PrefsHelper flags. When
 * neither flag is set, it builds an AdWorker that targets the dialog_ad container and starts a
 * load. The listener callbacks do the rest: a load shows the ad and makes this view visible, and a
 * click runs the Runnable given to setOnClick. The container comes from init, so showAd relies on
 * init having bound mAd first.
 */
package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.PrefsHelper;

/**
 * description ：结束页的广告
 */
public class AdView extends BaseView {
    private static final int AD_COUNT = 1;
    private static final String TAG = AdView.class.getSimpleName();
    private Activity mActivity;
    private Runnable onClick;
    private Button mDownloadButton;
    private FrameLayout mAd;
    private ImageView mImagePoster;
    private AdWorker mAdWorker;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_callended_ad;
    }

    /**
     * Must be called with the hosting Activity, because the AdWorker is built with mActivity and
     * the load callback shows the ad into that same activity.
     */
    public void showAd(Activity activity) {
        mActivity = activity;
        showAd();
    }

    @Override
    public void init() {
        mAd = (FrameLayout) findViewById(R.id.dialog_ad);
    }

    private void showAd() {

        // If either flag is true, the ad is skipped entirely: no worker is created, no load starts
        // and the view's visibility is left as it was.
        boolean isCloseAd = PrefsHelper.isEnabledFlag() || PrefsHelper.loadCachedFlag();

        if (!isCloseAd) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(mAd);
            // The worker is kept in a field so the onAdLoaded callback can call show on it after
            // loading finishes.
            mAdWorker = new AdWorker(mActivity, new SceneAdRequest(TextResolver.resolveText("HAgH")), adWorkerParams,
                    new AdActionListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            mAdWorker.show(mActivity);
                            // The view is made visible only after a successful load; the failure
                            // path below leaves visibility untouched.
                            AdView.this.setVisibility(VISIBLE);
                            setCSAppSceneAdResult(true);
                        }

                        @Override
                        public void onAdFailed(String p0) {
                            super.onAdFailed(p0);
                            setCSAppSceneAdResult(false);
                        }

                        @Override
                        public void onAdShowed() {
                            super.onAdShowed();
                            trackCSAppExposure();
                        }

                        @Override
                        public void onAdClicked() {
                            onClickAd();
                        }


                    });
            mAdWorker.load();
        }
    }

    /**
     * The callback may be replaced at any time or cleared with null, since onClickAd checks for
     * null before running it.
     */
    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
    }

    private void onClickAd() {
        if (onClick != null) {
            onClick.run();
        }
    }

    private void trackCSAppExposure() {

    }

    private void setCSAppSceneAdResult(boolean success) {



    }
}
