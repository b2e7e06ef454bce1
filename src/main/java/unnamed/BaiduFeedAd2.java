/*
 * Loads one Baidu feed ad for this position, wraps it as the framework's native ad, and reports
 * bidding outcomes back to the Baidu response. loadAfterInit sends the request, and the listener
 * callbacks either record a failure and move on with loadNext, or store the first response, set
 * its eCPM price when bidding, and build nativeAdData. doShow and biddingECPMLoss both read the
 * nativeResponse stored by that load callback, so they only talk to Baidu after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2 extends EcpmAdLoader {
    /**
     * Created once per instance; every load on this loader goes through this manager for the same
     * positionId.
     */
    private final BaiduNativeManager baiduNativeManager;

    /**
     * First response of the latest successful load; stays null until onNativeLoad gets a non-empty
     * list, and the bidding reports check for that.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String bdAppId) {

        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, bdAppId);

        // positionId is read from the superclass, so it must already be set by the super
        // constructor call above.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader bean) {
        // Superclass handling runs first; the Baidu loss report below only happens if an ad was
        // actually loaded.
        super.biddingECPMLoss(bean);
        if (nativeResponse != null) {
            String ecpmState = getEcpmState();
            HashMap<String, Object> lossParams = buildStatMap(bean);
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            lossParams.toString();

            // Tells Baidu this ad lost, passing the loader's eCPM state and a stat map built from
            // the winning loader bean.
            nativeResponse.biddingFail(ecpmState, lossParams);
        }
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is only set after a successful load; when it is null no show listener is
        // attached, but rendering below still runs.
        if (nativeAdData != null) {
            ((NativeAd) nativeAdData).setAdListener(new AdListenerProxy(adListener, null) {

                @Override
                public void onAdShowed() {
                    // The wrapped adListener hears the show event before any bidding win is
                    // reported.
                    super.onAdShowed();
                    if (BaiduFeedAd2.this.isBidding() && nativeResponse != null) {
                        TextResolver.resolveText("");
                        BaiduFeedAd2.this.getSource().getSourceType();
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        nativeResponse.getECPMLevel();
                        // In bidding mode the win is reported at the response's own eCPM level.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        // adStyle is assigned before renderNativeView is called, so the value is in place when
        // rendering runs.
        adStyle = 2;
        renderNativeView();
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FEED;
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always returns true.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Built with no custom settings, so the request uses the builder's defaults.
        RequestParameters rmRequestParams = new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(rmRequestParams, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                TextResolver.resolveText("");
                // adListener may be null, so the close event is only forwarded when a listener
                // exists.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if(67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                String s = LogBuilder.format("AA==", LogBuilder.intToString(code), msg);
                TextResolver.resolveText("");
                // The failure stat, carrying the error code and message, is recorded before
                // loadNext hands control to the next source.
                loadFailStat(s);

                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                TextResolver.resolveText("");
                // A null or empty list takes the same failure path as an error, and the return
                // keeps list.get(0) from being reached.
                if (list == null || list.size() == 0) {
                    loadFailStat(TextResolver.resolveText(""));

                    loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // Only the first response is kept; any others in the list are dropped.
                nativeResponse = list.get(0);
                if (isBidding()) {

                    // The eCPM level arrives as a string and is parsed to a double, so the current
                    // price is set before onAdLoaded fires.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());

                    setCurADSourceEcpmPrice(ecpm);
                }
                // The wrapper is built from the stored response and the same adListener that
                // doShow later wraps.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {

                }

            }


            @Override
            public void onNoAd(int code, String msg) {
                // Handled exactly like onNativeFail: record the code and message as a failure
                // stat, then move to the next source.
                String s = LogBuilder.format("AA==", LogBuilder.intToString(code), msg);
                TextResolver.resolveText("");
                loadFailStat(s);

                loadNext();
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                TextResolver.resolveText("");

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                TextResolver.resolveText("");
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
