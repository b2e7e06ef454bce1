/*
 * Loads one Baidu express feed ad for the configured position and shows it in the banner
 * container. loadAfterInit sends the request through BaiduNativeManager. On load, the first
 * response is kept, its eCPM level becomes the source price when bidding, an interaction listener
 * is attached and render() starts; a successful render reports onAdLoaded. No ad, native failure,
 * an empty list and render failure each record loadFailStat and then call loadNext. doShow needs a
 * loaded response, and the bid result goes back to Baidu from biddingECPMLoss or from exposure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdLoader extends EcpmAdLoader {
    /**
     * Null until onNativeLoad stores the first returned response; doShow and both bid reports
     * check it first.
     */
    private ExpressResponse expressResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        // Uses the inherited positionId, which is read only after super() has run.
        this.nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoadWorker) {
        // Once the base class has handled the loss, Baidu is told the bid failed, using the eCPM
        // state and the stat map for that worker; this is skipped when no response was loaded.
        super.biddingECPMLoss(adLoadWorker);
        if (this.expressResponse != null) {
            String ecpmState = getEcpmState();
            HashMap<String, Object> buildStatMap = buildStatMap(adLoadWorker);
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            buildStatMap.toString();
            this.expressResponse.biddingFail(ecpmState, buildStatMap);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing fails with code -100 when nothing was loaded or the response says the ad is no
        // longer available.
        if (this.expressResponse == null || !this.expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, TextResolver.resolveText(""));
        } else {
            View expressAdView = this.expressResponse.getExpressAdView();
            // It also fails with -100 when there is no banner container or the SDK gave no view.
            if (this.params.getBannerContainer() == null || expressAdView == null) {
                notifyShowFailed(-100, TextResolver.resolveText(""));
            } else {
                ViewGroup.LayoutParams layoutParams;
                // Style type 41 gets three quarters of the screen width (a 1080 px screen gives
                // 810 px); other styles use -1, match parent. Height -2 wraps content in both
                // cases.
                if (this.expressResponse.getStyleType() == 41) {
                    layoutParams = new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, -2);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(-1, -2);
                }
                // The activity is bound to the response before its view is attached to the
                // container.
                this.expressResponse.bindInteractionActivity(activity);
                this.params.getBannerContainer().addView(expressAdView, layoutParams);
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        int a = Math.floorDiv(12, 10);
        if (a < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }


    @Override
    protected void loadAfterInit() {
        // The request uses default parameters with nothing set.
        RequestParameters build = new RequestParameters.Builder().build();
        this.nativeManager.loadExpressAd(build, new BaiduNativeManager.ExpressAdListener() {
            // The SDK error code and message are folded into one text by LogBuilder and recorded
            // as a load failure, then loadNext moves on; adListener is not told.
            public void onNoAd(int i, String str) {
                String build = LogBuilder.build("AA==", LogBuilder.errorCode(i), str);
                TextResolver.resolveText("");
                BaiduExpressAdLoader.this.loadFailStat(build);
                BaiduExpressAdLoader.this.loadNext();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Follows the same failure path as onNoAd.
            public void onNativeFail(int i, String str) {
                String build = LogBuilder.build("AA==", LogBuilder.errorCode(i), str);
                TextResolver.resolveText("");
                BaiduExpressAdLoader.this.loadFailStat(build);
                BaiduExpressAdLoader.this.loadNext();
                for (int i2 = 0; i2 < 10; i2++) {
                }
            }

            public void onLpClosed() {
                TextResolver.resolveText("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            public void onNativeLoad(List<ExpressResponse> list) {

                TextResolver.resolveText("");
                // An empty result is treated as a load failure, like onNoAd.
                if (list.size() == 0) {
                    BaiduExpressAdLoader.this.loadFailStat(TextResolver.resolveText(""));
                    BaiduExpressAdLoader.this.loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first response is used, and any others are dropped.
                BaiduExpressAdLoader.this.expressResponse = list.get(0);
                if (BaiduExpressAdLoader.this.isBidding()) {
                    // Only in bidding mode does parseEcpm turn the response's eCPM level string
                    // into the price set for this source.
                    double parseEcpm = BaiduExpressAdLoader.this.parseEcpm(BaiduExpressAdLoader.this.expressResponse.getECPMLevel());
                    BaiduExpressAdLoader.this.setCurADSourceEcpmPrice(parseEcpm);
                }
                BaiduExpressAdLoader.this.expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {

                    public void onAdClick() {
                        TextResolver.resolveText("");
                        if (BaiduExpressAdLoader.this.adListener != null) {
                            BaiduExpressAdLoader.this.adListener.onAdClicked();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // Each exposure reports onAdShowed and then tells Baidu the bid succeeded at
                    // the response's own eCPM level.
                    public void onAdExposed() {
                        TextResolver.resolveText("");
                        if (BaiduExpressAdLoader.this.adListener != null) {
                            BaiduExpressAdLoader.this.adListener.onAdShowed();
                        }
                        if (BaiduExpressAdLoader.this.expressResponse != null) {

                            TextResolver.resolveText("");
                            BaiduExpressAdLoader.this.getSource().getSourceType();
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            BaiduExpressAdLoader.this.expressResponse.getECPMLevel();
                            String eCPMLevel = BaiduExpressAdLoader.this.expressResponse.getECPMLevel();
                            BaiduExpressAdLoader.this.expressResponse.biddingSuccess(eCPMLevel);
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // A render failure takes the load-failure path and moves to the next source,
                    // while the stored response stays set.
                    public void onAdRenderFail(View view, String str, int i) {
                        String build = LogBuilder.build("AA==", LogBuilder.errorCode(i), str);
                        TextResolver.resolveText("");
                        BaiduExpressAdLoader.this.loadFailStat(build);
                        BaiduExpressAdLoader.this.loadNext();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // onAdLoaded is sent only here, so the ad counts as loaded after its view
                    // renders, not when the data arrives.
                    public void onAdRenderSuccess(View view, float f, float f2) {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        if (BaiduExpressAdLoader.this.adListener != null) {
                            BaiduExpressAdLoader.this.adListener.onAdLoaded();
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    public void onAdUnionClick() {
                        TextResolver.resolveText("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                // render() runs after the listener is attached, so its success or failure
                // callbacks reach that listener.
                BaiduExpressAdLoader.this.expressResponse.render();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Neither video download callback changes any state.
            public void onVideoDownloadSuccess() {

                TextResolver.resolveText("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            public void onVideoDownloadFailed() {

                TextResolver.resolveText("");
                int a = Math.floorDiv(12, 10);
                if (a < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
