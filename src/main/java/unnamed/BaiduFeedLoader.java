/*
 * Loads a Baidu native feed ad through BaiduNativeManager and plugs it into the ECPM-bidding
 * loader flow. loadAfterInit requests the feed. On success it keeps the first response, records
 * its ECPM price when bidding, wraps it as BaiduNativeAd and calls adListener.onAdLoaded. On error
 * or no fill it records a fail stat and calls loadNext. The kept NativeResponse is shared state:
 * doShow reports a bidding win to it when the ad is shown, biddingECPMLoss reports a loss, and
 * both skip the report while no response has loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

/**
 * ad loader for baidu ad source.
 */
public class BaiduFeedLoader extends EcpmAdLoader {

    /**
     * Built in the constructor for this loader's positionId and used by loadAfterInit to request
     * the feed.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load; it is null until then, which the bidding
     * reports check.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adPosItem,
                           IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, source, adPosItem, adWorkerListener, adWorkerParams, adRequestId);

        nativeManager = new BaiduNativeManager(context, positionId);
    }
    
    @Override
    protected void biddingECPMLoss(AdLoader betterAdLoader) {
        // Base-class loss handling runs first; the SDK-side loss report follows only when a
        // response exists.
        super.biddingECPMLoss(betterAdLoader);
        if (nativeResponse != null) {
            // The current ECPM state is the loss reason, and the stat map built from the winning
            // loader is the extra info.
            String reason = getEcpmState();
            HashMap<String, Object> attachedInfo = buildStatMap(betterAdLoader);
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            attachedInfo.toString();
            nativeResponse.biddingFail(reason, attachedInfo);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wraps the existing listener so the show event still reaches it through
            // super.onAdShowed before the win is reported.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only for bidding loads, with the response's own ECPM level
                    // as the price.
                    if (isBidding() && nativeResponse != null) {
                        TextResolver.resolveText("");
                        getSource().getSourceType();
                        TextResolver.resolveText("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null; only the listener hookup is skipped.
        renderNativeView();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Default request parameters with nothing extra set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int errorCode, String message) {
                // Builds the fail message from the error code and SDK message, then records the
                // failure and hands off through loadNext.
                String msg = LogBuilder.format
                        ("AA==", LogBuilder.fromInt(errorCode)
                                , message);
                TextResolver.resolveText("");

                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                TextResolver.resolveText("");
                // A null or empty list is treated as a failure, just like onNativeFail.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    
                    loadFailStat(TextResolver.resolveText(""));
                    loadNext();
                    return;
                }

                // Only the first response is used; any others are ignored.
                nativeResponse = nativeResponses.get(0);
                if (isBidding()) {
                    // For bidding loads, the SDK's ECPM level string is converted by parseEcpm and
                    // stored as this source's current ECPM price.
                    double eCPMLevel =  parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPMLevel);
                }
                
                // The ad data wraps the response and shares adListener, which doShow later wraps
                // again.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // No fill is handled exactly like a load error: the same message format, fail stat
                // and loadNext.
                String msg = LogBuilder.format
                        ("AA==", LogBuilder.fromInt(errorCode)
                                , message);
                TextResolver.resolveText("");

                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                TextResolver.resolveText("");

            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadFailed() {
                TextResolver.resolveText("");
            }
        });
    }
}
