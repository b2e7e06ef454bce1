/*
 * Loads and shows an interstitial express ad through the Baidu mobads SDK as one ad source of the
 * ad core's loader chain. loadAfterInit creates the ad, attaches a listener that maps SDK
 * callbacks to the shared IAdListener and to failure stats, then starts loading; a failed or empty
 * load moves on with loadNext. doShow relies on a prior successful load because it checks isReady,
 * and biddingECPMLoss reports a lost bid back to the SDK. The expressAd field links these steps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;

public class ExpressInterstitialAdapter extends EcpmAdLoader {

    /**
     * Null until loadAfterInit runs; doShow and biddingECPMLoss check for that.
     */
    private ExpressInterstitialAd expressAd;

    public ExpressInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String ecpmPositionName) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, ecpmPositionName);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Uses the inherited application context and positionId; each call replaces any earlier
        // instance.
        expressAd = new ExpressInterstitialAd(application, positionId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdFailed(int arg0, String arg1) {
                // Both failure callbacks record the code and reason, then hand over to the next
                // source.
                loadFailStat(arg0, arg1);
                loadNext();
            }

            @Override
            public void onNoAd(int errorCode, String reason) {
                loadFailStat(errorCode, reason);
                loadNext();
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {

                // Success is reported here rather than in the empty onADLoaded, so the listener
                // hears of a load only after this callback; in bidding mode the SDK's ECPM level
                // is first parsed into a price.
                if (isBidding()) {
                    double price = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposureFailed() {
                notifyShowFailed(-100, TextResolver.resolveText(""));
            }

            @Override
            public void onADExposed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdCacheSuccess(){
            }
        });
        expressAd.load();
    }

    @Override
    protected void doShow(Activity ctx) {
        // Showing before a load finishes, or when the ad is not ready, reports show failure code
        // -100 instead.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(ctx);
        } else {
            notifyShowFailed(-100, TextResolver.resolveText(""));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader lossToAdLoader) {
        // Base loss handling runs first, then the SDK is told this source's ECPM state and stats
        // about the winning loader.
        super.biddingECPMLoss(lossToAdLoader);
        if (expressAd != null) {
            String ecpmLevel = getEcpmState();
            HashMap<String, Object> lossMap = buildStatMap(lossToAdLoader);
            expressAd.biddingFail(ecpmLevel, lossMap);

        }
    }
}
