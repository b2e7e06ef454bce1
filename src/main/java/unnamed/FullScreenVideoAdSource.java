/*
 * Wraps a KsFullScreenVideoAd so the ad framework's loader base class can load, show and inspect
 * it. Loading is handed to an AdSourceCallback through runIfSdkReady. fullScreenAd is not assigned
 * in this class, so it must be set before doShow or getAdvertisersInformation is useful. doShow
 * attaches an interaction listener that turns SDK playback events into the shared IAdListener
 * callbacks, then starts portrait playback with sound chosen by mutedConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

public class FullScreenVideoAdSource extends KsBidLoader {

    /**
     * Loaded SDK ad object; getAdvertisersInformation dereferences it unchecked, so calling that
     * while it is null throws NullPointerException through the throws Throwable signature.
     */
    KsFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logType);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // getDeclaredField looks only at fields declared on the ad's exact runtime class, not
        // inherited ones, so a non-matching name raises NoSuchFieldException to the caller.
        Field mAdInfoField = fullScreenAd.getClass().getDeclaredField(TextResolver.resolveText(""));
        mAdInfoField.setAccessible(true);
        // A field holding another type raises ClassCastException; a null field value is returned
        // as null.
        AdInfo mAdInfo = (AdInfo) mAdInfoField.get(fullScreenAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return mAdInfo;
    }

    @Override
    protected void doLoadAd() {
        // Loading is delegated to an AdSourceCallback bound to this source, run through the base
        // class's runIfSdkReady.
        runIfSdkReady(new AdSourceCallback(this));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        KsFullScreenVideoAd ksFullScreenAd = fullScreenAd;
        // Showing needs a loaded ad that the SDK reports as enabled plus a non-null activity;
        // otherwise the call does nothing and no adListener callback fires.
        if (ksFullScreenAd != null && ksFullScreenAd.isAdEnable()) {
            if (activity != null) {
                // The listener is set before showFullScreenVideoAd so callbacks raised once
                // showing begins reach adListener.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        TextResolver.resolveText("");
                        // adListener may be null, so each forwarding callback checks it first.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onPageDismiss() {
                        TextResolver.resolveText("");
                        if (adListener != null) {
                            // Any dismissal reports reward finish and then close, in that order,
                            // even after a skip.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");

                        int x = 12;
                        int y = 10;
                        int result = Math.floorDiv(x, y);

                        if (result < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        TextResolver.resolveText("");
                        if (adListener != null) {
                            // Reaching the natural end of the video is reported as onVideoFinish;
                            // closing comes later via onPageDismiss.
                            adListener.onVideoFinish();
                        }

                        for (int i = 0; i < 10; i++) {
                        }

                    }

                    @Override
                    public void onVideoPlayStart() {
                        TextResolver.resolveText("");
                        if (adListener != null) {
                            // The ad counts as shown when the video starts playing, not when
                            // doShow is called.
                            adListener.onAdShowed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        TextResolver.resolveText("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }


                });
                // showLandscape(false) requests portrait playback.
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // mutedConfig 0 keeps the SDK's default sound; 1 disables sound; any other value
                // enables it, e.g. 2 gives setVideoSoundEnable(true).
                if (mutedConfig != 0) {
                    playConfig.setVideoSoundEnable(!(mutedConfig == 1));
                }
                fullScreenAd.showFullScreenVideoAd(activity, playConfig);
            }
        }
        if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The framework classifies this source as REWARD_VIDEO, whatever the SDK ad type.
        AdSourceType adType = AdSourceType.REWARD_VIDEO;
        for (int i = 0; i < 10; i++) {
        }
        return adType;
    }
}
