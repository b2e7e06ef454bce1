/*
 * Loads and shows a full-screen ad from the SDK's unified interstitial API and reports it to the
 * base loader as a reward video. doLoadAd builds the SDK object with a listener that forwards
 * load, exposure, click, video-finish and close events to adListener, and that advances to the
 * next source on failure. The same SDK object, held in interstitialAd, then serves showing,
 * bidding win and loss notices, advertiser lookup and destroy. So these calls do nothing or fail
 * until doLoadAd has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * 激励广告
 */
public class RewardInterstitialAd extends GdtBidLoader {

    /**
     * Created in doLoadAd and replaced on each load; stays null if loading stopped early because
     * no Activity was available.
     */
    private UnifiedInterstitialAD interstitialAd;

    public RewardInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSupplier) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSdkSupplier);
    }

    @Override
    public void destroy() {
        // The base class is cleaned up first, and the SDK ad is released only if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing before a load has created the ad is silently ignored.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as a reward video even though the SDK object is a full-screen interstitial.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks the SDK's internal fields by reflection down to the advertiser JSON
        Object wrappedAd = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), TextResolver.resolveText(""));
        Object adController = FieldHelp.getField(wrappedAd, wrappedAd.getClass(), TextResolver.resolveText(""));
        Object adData = FieldHelp.getField(adController, adController.getClass(), TextResolver.resolveText(""));
        Object adInfo = FieldHelp.getField(adData, adData.getClass(), TextResolver.resolveText(""));
        // The final field is cast to JSONObject, so a field of another type fails here with a
        // ClassCastException.
        return (JSONObject) FieldHelp.getField(adInfo, adInfo.getClass().getSuperclass(), TextResolver.resolveText(""));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM is available because onADReceive reads it from the SDK ad and passes it to
        // reportEcpm.
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void reportBiddingLoss(String ecpm, int reason) {
        // Loss is sent only for an ad that was created; the ecpm string and reason are passed on
        // unchanged.
        if (interstitialAd != null) {
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            interstitialAd.sendLossNotification(reason, 1, ecpm);
        }
    }

    @Override
    protected void doLoadAd() {
        // The full-screen constructor needs an Activity, so without one the load fails at once:
        // the loader moves to the next source and then records the failure.
        if (null == activity) {
            String errorInfo = TextResolver.resolveText("");

            loadNext();
            loadFailStat(errorInfo);

            // In debug builds the failure is also shown as a short toast that includes sceneAdId.
            if (AdSdkManager.getAdParams().isDebug()) {
                Toast.makeText(context, LogBuilder.appendAll(new StringBuilder().append(TextResolver.resolveText("")), sceneAdId, " ", errorInfo), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                TextResolver.resolveText("");
                // ECPM is reported before loadSucceed is set and before the listener hears of the
                // load.
                reportEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Video callbacks are attached only once an ad has arrived, so each loaded ad gets
                // its own media listener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoLoading() {
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoStart() {
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoPause() {
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoComplete() {
                        TextResolver.resolveText("");
                        if (adListener != null) {
                            // Finishing playback is the only media event that reaches adListener.
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        TextResolver.resolveText("");
                        if (adError != null) {
                            String errorInfo = TextResolver.resolveText("") + adError.getErrorMsg() + TextResolver.resolveText("") + adError.getErrorCode();
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoPageClose() {
                        TextResolver.resolveText("");
                    }
                });
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onVideoCached() {
                TextResolver.resolveText("");
            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onADExposure() {
                TextResolver.resolveText("");
                // Exposure is what the listener treats as the ad being shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    // Every close grants the reward before reporting the close, whether or not the
                    // video finished playing.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {
                TextResolver.resolveText("");
            }

            @Override
            public void onNoAD(AdError adError) {
                requestTrackingUrl("", 0, 3);
                TextResolver.resolveText("");
                adError.getErrorMsg();

                // A failed load advances to the next source first, then records the failure as the
                // error code followed by the message.
                loadNext();

                loadFailStat(adError.getErrorCode() + TextResolver.resolveText("") + adError.getErrorMsg());
            }
        };
        // An empty or null bidId uses the plain constructor; a bid token selects the bidding
        // constructor, which also takes a null fourth argument.
        if (TextUtils.isEmpty(bidId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidId);
        }
        // A mutedConfig of 0 keeps the SDK's default sound settings; 1 mutes both autoplay and the
        // detail page; any other value, say 2, gives isAutoPlayMuted false and unmutes both.
        if (interstitialAd != null && mutedConfig != 0) {
            boolean isAutoPlayMuted = (mutedConfig == 1);
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(isAutoPlayMuted).setDetailPageMuted(isAutoPlayMuted).build();
            interstitialAd.setVideoOption(videoOption);
        }
        // Loading starts only after the listener and video options are in place, so early
        // callbacks reach the listener.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected void reportBiddingWin() {
        if (interstitialAd != null) {
            // The winning price is sent in cents, and only when an ad was created.
            interstitialAd.sendWinNotification(winEcpmCents);
        }
    }
}
