/*
 * Adapts the GDT unified interstitial SDK to the GdtBidLoader pipeline, loading a full-screen ad
 * and translating SDK callbacks into IAdListener events. doLoadAd builds the SDK object and starts
 * an asynchronous load; its listener reports eCPM, marks success and notifies adListener, or falls
 * through to the next source on failure. Once loaded, doShow displays the ad, the bidding hooks
 * send win or loss notices to the same SDK object, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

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
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * 广点通 - 插屏广告
 */

public class GdtInterstitialAd2 extends GdtBidLoader {

    /**
     * Created in doLoadAd and null until then, so each method below that uses it checks for null
     * first, except getAdvertisersInformation.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneId) {
        super(context, source, positionConfigItem, listener, params, sceneId);
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first; the SDK ad is then destroyed only if a load was ever started.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no load has run, for example after the activity-null path in doLoadAd.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks the SDK's internal fields by reflection down to the advertiser info JSON
        Object ad = interstitialAd;
        Class clazz = null;

        // The first field is looked up on the ad's grandparent class, not its runtime class.
        clazz = ad.getClass().getSuperclass();
        clazz = clazz.getSuperclass();

        ad = FieldHelp.getField(ad, clazz, TextResolver.resolveText(""));
        ad = FieldHelp.getField(ad, ad.getClass(), TextResolver.resolveText(""));
        ad = FieldHelp.getField(ad, ad.getClass(), TextResolver.resolveText(""));
        ad = FieldHelp.getField(ad, ad.getClass(), TextResolver.resolveText(""));
        // The last hop reads the field from the superclass of the current object, and the cast
        // fails with ClassCastException if that value is not a JSONObject.
        ad = FieldHelp.getField(ad, ad.getClass().getSuperclass(), TextResolver.resolveText(""));
        return (JSONObject) ad;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Tells the bidding base that this source can supply an eCPM, which onADReceive reports.
        return true;
    }

    @Override
    protected void reportBiddingLoss(String failType, int winPrice) {
        if (interstitialAd != null) {
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");

            // Passes the winning price and failure type straight to the SDK; skipped when the ad
            // was never created.
            interstitialAd.sendLossNotification(winPrice, 1, failType);
        }
    }

    @Override
    protected void reportBiddingWin() {
        if (interstitialAd != null) {
            // Reports winEcpmCents, a field inherited from the parent loader.
            interstitialAd.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doLoadAd() {
        // Without an activity the SDK object cannot be built, so the load fails at once: loadNext
        // moves on to the next source before the failure is recorded, and the toast appears only
        // in debug builds.
        if (activity == null) {
            String errorMsg = TextResolver.resolveText("");
            loadNext();
            loadFailStat(errorMsg);
            if (AdSdkManager.getAdParams().isDebug()) {
                Toast.makeText(context, TextResolver.resolveText("") + sceneAdId + " " +
                        errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                TextResolver.resolveText("");
                //上报ecpm
                reportEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Video callbacks are attached only after an ad has been received.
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
                            // Video completion is forwarded as onVideoFinish; the other video
                            // stages only resolve text.
                            adListener.onVideoFinish();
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

                    @Override
                    public void onVideoError(AdError e) {
                        TextResolver.resolveText("");
                        if (e != null) {
                            String msg = TextResolver.resolveText("") + e.getErrorMsg() + TextResolver.resolveText("") + e.getErrorCode();
                        }
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // Failure first fires a tracking request, then hands over to the next source and
                // records the error code joined to the message.
                requestTrackingUrl("", 0, 3);

                TextResolver.resolveText("");
                adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + TextResolver.resolveText("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                TextResolver.resolveText("");
            }

            @Override
            public void onADExposure() {
                TextResolver.resolveText("");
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
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    // Closing reports onRewardFinish before onAdClosed, so listeners treat a
                    // closed interstitial as a finished reward.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoCached() {
                TextResolver.resolveText("");
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

        };
        // An empty or null bidId means a plain waterfall load; otherwise the bid-token constructor
        // is used with a null fourth argument.
        if (TextUtils.isEmpty(bidId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidId);
        }
        // Loading is asynchronous; the outcome arrives through onADReceive or onNoAD above.
        interstitialAd.loadFullScreenAD();
    }
}
