/*
 * Wraps a Baidu RewardVideoAd as a full-screen video ad source on top of EcpmAdLoader.
 * loadAfterInit creates the ad with a listener that forwards SDK events to the framework's
 * IAdListener, attaches callback user data and starts the load. The ad is reported as loaded only
 * once its video has downloaded, and in bidding mode its price is recorded at that point. doShow
 * plays the ad, and biddingECPMLoss reports a lost auction back to the SDK. All of these methods
 * share the rewardVideoAd field, so loadAfterInit must run before doShow or biddingECPMLoss can
 * act on the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoFullAdWorker extends EcpmAdLoader {

    /**
     * Assigned in loadAfterInit. doShow dereferences it without a null check, so showing before a
     * load throws NullPointerException.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoFullAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(ctx, adsource, positionConfigItem, adListener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        int i2 = 0;
        // The listener reads rewardVideoAd. The field is assigned here, before load() is called at
        // the end of this method, so callbacks that the load triggers see a non-null field.
        this.rewardVideoAd = new RewardVideoAd(this.context, this.positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                TextResolver.resolveText("");
                if (RewardVideoFullAdWorker.this.adListener != null) {
                    RewardVideoFullAdWorker.this.adListener.onAdShowed();
                }
                // On show, the SDK is told the bid succeeded, with the ad's own ECPM level passed
                // as the winning price.
                if (RewardVideoFullAdWorker.this.rewardVideoAd != null) {
                    TextResolver.resolveText("");
                    RewardVideoFullAdWorker.this.getSource().getSourceType();
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    RewardVideoFullAdWorker.this.rewardVideoAd.getECPMLevel();
                    RewardVideoFullAdWorker.this.rewardVideoAd.biddingSuccess(RewardVideoFullAdWorker.this.rewardVideoAd.getECPMLevel());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClick() {
                TextResolver.resolveText("");
                if (RewardVideoFullAdWorker.this.adListener != null) {
                    RewardVideoFullAdWorker.this.adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String s) {
                TextResolver.resolveText("");
                // Records the SDK's failure message and then calls loadNext. onVideoDownloadFailed
                // follows the same two steps.
                RewardVideoFullAdWorker.this.loadFailStat(s);
                RewardVideoFullAdWorker.this.loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdSkip(float v) {
                TextResolver.resolveText("");
                if (RewardVideoFullAdWorker.this.adListener != null) {
                    RewardVideoFullAdWorker.this.adListener.onSkippedVideo();
                }
                for (int i2 = 0; i2 < 10; i2++) {
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                TextResolver.resolveText("");
                // Success is reported here and not in onAdLoaded, so the framework treats the ad
                // as loaded only after its video file is ready. In bidding mode, parseEcpm
                // converts the SDK's ECPM level string and the result is stored as this source's
                // price before listeners receive onAdLoaded.
                if (RewardVideoFullAdWorker.this.isBidding()) {
                    double price = RewardVideoFullAdWorker.this.parseEcpm(RewardVideoFullAdWorker.this.rewardVideoAd.getECPMLevel());
                    RewardVideoFullAdWorker.this.setCurADSourceEcpmPrice(price);
                }
                if (RewardVideoFullAdWorker.this.adListener != null) {
                    RewardVideoFullAdWorker.this.adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Forwards nothing to adListener, because the loaded event comes from
            // onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {
                TextResolver.resolveText("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                TextResolver.resolveText("");
                // The SDK gives no message for this failure, so the stat is recorded with a text
                // from TextResolver.
                RewardVideoFullAdWorker.this.loadFailStat(TextResolver.resolveText(""));
                RewardVideoFullAdWorker.this.loadNext();
                for (int i2 = 0; i2 < 10; i2++) {
                }
            }

            @Override
            public void onAdClose(float v) {
                TextResolver.resolveText("");
                if (RewardVideoFullAdWorker.this.adListener != null) {
                    RewardVideoFullAdWorker.this.adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                TextResolver.resolveText("");
                if (RewardVideoFullAdWorker.this.adListener != null) {
                    RewardVideoFullAdWorker.this.adListener.onVideoFinish();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // The reward verification result is not forwarded to adListener.
            @Override
            public void onRewardVerify(boolean b) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data both come from the base class and must be set before load(),
        // which starts the request.
        this.rewardVideoAd.setUserId(this.makeRewardCallbackUserid());
        this.rewardVideoAd.setExtraInfo(this.makeRewardCallbackExtraData());
        this.rewardVideoAd.load();
        for (; i2 < 10; i2++) {
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Relies on loadAfterInit having created the ad. The activity argument is not passed to
        // the SDK.
        this.rewardVideoAd.show();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        // Runs the base class's loss handling first. If an ad exists, the SDK is then told it
        // lost, with getEcpmState as the reason and a stat map built from the winning loader.
        super.biddingECPMLoss(winAdLoader);
        if (this.rewardVideoAd != null) {
            final String reason = this.getEcpmState();
            HashMap<String, Object> data = buildStatMap(winAdLoader);
            TextResolver.resolveText("");
            this.getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            data.toString();
            this.rewardVideoAd.biddingFail(reason, data);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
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
    protected AdSourceType getAdSourceType() {
        // The source is reported as FULL_VIDEO even though the SDK object is a RewardVideoAd.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }
}
