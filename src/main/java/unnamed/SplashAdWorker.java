/*
 * Loads and shows a Baidu splash ad as one source in the ad loader chain. loadAfterInit builds
 * RequestParameters sized to the screen in dp, creates a SplashAd and starts loading it. The SDK
 * listener turns the SDK events into IAdListener calls. A cached ad reports loaded, after first
 * storing its parsed eCPM when bidding. A failure records a stat and moves to the next source.
 * Presentation reports shown and bidding success. doShow needs a banner container from the worker
 * params, and biddingECPMLoss and destroy act on the SplashAd only after one has been created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;

public class SplashAdWorker extends EcpmAdLoader {
    /**
     * Stays null until loadAfterInit runs, which is why the loss, destroy and present paths check
     * it first.
     */
    private SplashAd splashAd;

    public SplashAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String s) {
        super(context, source, item, listener, params, s);
    }

    /**
     * The base loss handling runs first. The SDK is then told of the loss with the current eCPM
     * state and a stat map built from the given loader, but only if an ad was created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        if (this.splashAd != null) {
            String state = this.getEcpmState();
            HashMap<String, Object> statMap = this.buildStatMap(loader);
            TextResolver.resolveText("");
            this.getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            statMap.toString();
            this.splashAd.biddingFail(state, statMap);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Releases the SDK ad after the base cleanup. If no load ever started, there is nothing to
     * release.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (this.splashAd != null) {
            this.splashAd.destroy();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Without a banner container only a debug toast appears, and no listener callback comes from
     * this method. With one, the ad is shown inside that container.
     */
    @Override
    protected void doShow(Activity activity) {
        if (this.params.getBannerContainer() == null) {
            this.debugToast(TextResolver.resolveText(""));

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        } else {
            this.splashAd.show(this.params.getBannerContainer());

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    }

    /**
     * Returns true for every call; the eCPM itself is read from getECPMLevel once the ad has
     * cached.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Width and height are in dp, taken from the current configuration rather than in pixels.
        // The three extras use keys and values resolved at run time.
        RequestParameters requestParameters = (new RequestParameters.Builder()).setHeight(this.context.getResources().getConfiguration().screenHeightDp).setWidth(this.context.getResources().getConfiguration().screenWidthDp).addExtra(TextResolver.resolveText(""), TextResolver.resolveText("")).addExtra(TextResolver.resolveText(""), TextResolver.resolveText("")).addExtra(TextResolver.resolveText(""), TextResolver.resolveText("")).build();
        // The ad gets the application context, not this.context. The listener's callbacks call
        // back into this worker through SplashAdWorker.this.
        this.splashAd = new SplashAd(this.context.getApplicationContext(), this.positionId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onAdCacheFailed() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onAdCacheSuccess() {
                String tag = AD_LOG_TAG;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                TextResolver.resolveText("");
                if (SplashAdWorker.this.isBidding()) {
                    SplashAdWorker d = SplashAdWorker.this;
                    for (int i = 0; i < 10; i++) {
                    }
                    // In bidding mode the SDK's level string is parsed to a double and stored as
                    // the source price before onAdLoaded. Listeners that react to the load
                    // therefore already see the price.
                    double ecpm = d.parseEcpm(SplashAdWorker.this.splashAd.getECPMLevel());
                    SplashAdWorker.this.setCurADSourceEcpmPrice(ecpm);

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                // adListener may be null, so each forwarding callback checks it before calling.
                if (SplashAdWorker.this.adListener != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    SplashAdWorker.this.adListener.onAdLoaded();
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onAdClick() {
                String tag = AD_LOG_TAG;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                TextResolver.resolveText("");
                if (SplashAdWorker.this.adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    // Clicks are forwarded with no other bookkeeping.
                    SplashAdWorker.this.adListener.onAdClicked();
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onAdDismissed() {
                String tag = AD_LOG_TAG;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                TextResolver.resolveText("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                if (SplashAdWorker.this.adListener != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    // Dismissal of the splash is reported to the listener as a close.
                    SplashAdWorker.this.adListener.onAdClosed();
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onAdFailed(String message) {
                String tag = AD_LOG_TAG;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                TextResolver.resolveText("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                // The failure is recorded before loadNext hands over to the next source, so the
                // stat belongs to this source.
                SplashAdWorker.this.loadFailStat(message);
                SplashAdWorker.this.loadNext();

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onAdPresent() {
                String tag = AD_LOG_TAG;

                for (int i = 0; i < 10; i++) {
                }

                TextResolver.resolveText("");

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                if (SplashAdWorker.this.adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    // The shown event is reported before bidding success is sent to the SDK.
                    SplashAdWorker.this.adListener.onAdShowed();
                }

                if (SplashAdWorker.this.splashAd != null) {
                    tag = AD_LOG_TAG;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    TextResolver.resolveText("");
                    SplashAdWorker.this.getSource().getSourceType();
                    TextResolver.resolveText("");
                    String positionId = SplashAdWorker.this.positionId;
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    TextResolver.resolveText("");

                    for (int i = 0; i < 10; i++) {
                    }
                    SplashAdWorker.this.splashAd.getECPMLevel();
                    for (int i = 0; i < 10; i++) {
                    }
                    // Bidding success is reported with the ad's own eCPM level whenever an ad
                    // exists, whether or not isBidding is true. The values computed in the lines
                    // just above are not used.
                    SplashAdWorker.this.splashAd.biddingSuccess(SplashAdWorker.this.splashAd.getECPMLevel());
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onLpClosed() {
                String tag = AD_LOG_TAG;

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                TextResolver.resolveText("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }
        });
        // Starts the request. Every outcome arrives later through the listener above, not as a
        // return value.
        this.splashAd.load();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
