/*
 * Wraps the Baidu FullScreenVideoAd in the ECPM-aware loader base class. loadAfterInit creates the
 * SDK ad with a listener that turns SDK callbacks into IAdListener events, then starts the load. A
 * finished video download stores the ECPM price when bidding and reports the ad as loaded. A load
 * or download failure records a stat and calls loadNext. On show the ad reports a bidding win with
 * its ECPM level, and biddingECPMLoss reports a loss to the SDK with a stat map built from the
 * given loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoAdWorker extends EcpmAdLoader {

    /**
     * Stays null until loadAfterInit runs, so doShow must only be called after a load has been
     * started.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdWorker(Context ctx, AdSource ownRequest, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String reqId) {
        super(ctx, ownRequest, positionConfigItem, adListener, adWorkerParams, reqId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // True tells the base loader that this source can supply an ECPM value, which comes from
        // the SDK's ECPM level.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        fullScreenVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerPrice) {
        // The base class handles the loss first. The SDK is told only if an ad object was created.
        super.biddingECPMLoss(lowerPrice);

        if (fullScreenVideoAd != null) {
            String proprietaryInfo = getEcpmState();
            HashMap<String, Object> stringObjectMap = buildStatMap(lowerPrice);
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            stringObjectMap.toString();
            // Hands the base loader's ECPM state and the stat map to the SDK as the reason for the
            // lost bid.
            fullScreenVideoAd.biddingFail(proprietaryInfo, stringObjectMap);
        }
    }

    @Override
    protected void loadAfterInit() {
        // The field is assigned before load() is called at the end, so the anonymous listener's
        // callbacks can read it along with adListener and the base loader's state.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (null != fullScreenVideoAd) {
                    TextResolver.resolveText("");
                    getSource().getSourceType();
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    fullScreenVideoAd.getECPMLevel();
                    // The win is reported when the ad is displayed, not when it loads, using the
                    // ad's own ECPM level.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
            }

            /**
             * Failed to respond to advertising information
             *
             * @param code Error code with error code
             */
            @Override
            public void onAdFailed(String code) {
                TextResolver.resolveText("");
                // Records the SDK error code, then calls loadNext so the next source in the base
                // loader's sequence can try.
                loadFailStat(code);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                TextResolver.resolveText("");
                // Only in bidding mode is the ECPM level parsed and stored as the current source
                // price. This happens before onAdLoaded, so the price is already set when the
                // listener reacts.
                if (isBidding()) {
                    double price = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                TextResolver.resolveText("");
                // A failed video download is handled like a load failure: a stat is recorded, then
                // loadNext is called.
                loadFailStat(TextResolver.resolveText(""));
                loadNext();
            }

            @Override
            public void playCompletion() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdSkip(float percentage) {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClose(float percentage) {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded() {
                // Nothing is done here. The listener is told the ad has loaded only once the video
                // download succeeds.
                TextResolver.resolveText("");
            }
        }, false);
        fullScreenVideoAd.load();
    }
}
