/*
 * Loads and shows a rewarded video through the Baidu RewardVideoAd SDK and reports its price for
 * bidding. loadAfterInit creates the ad with a listener that turns SDK callbacks into IAdListener
 * events, configures it and calls load. The load is announced when the video has downloaded, not
 * in the SDK's onAdLoaded. In bidding mode the price is taken from the ad's ECPM level at that
 * point. When the ad is shown it reports a bidding win to the SDK, and biddingECPMLoss reports a
 * loss. doShow needs loadAfterInit to have run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;

public class RewardVideoAdWorker2 extends EcpmAdLoader {

    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String traceId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, traceId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader passiveLoader) {
        super.biddingECPMLoss(passiveLoader);

        // Nothing is reported when the ad was never created.
        if (rewardVideoAd != null) {

            String ecpmStatus = getEcpmState();
            HashMap<String, Object> statMap = buildStatMap(passiveLoader);
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            statMap.toString();
            // The loss is reported to the SDK with the current ECPM state and the stat map built
            // from passiveLoader.
            rewardVideoAd.biddingFail(ecpmStatus, statMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // rewardVideoAd is null until loadAfterInit runs, so this call needs it to have run first.
        rewardVideoAd.show();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                TextResolver.resolveText("");

                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // The shown ad reports a win to the SDK, using its own ECPM level as the price.
                if (rewardVideoAd != null) {
                    TextResolver.resolveText("");
                    getSource().getSourceType();
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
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
            public void onRewardVerify(boolean b) {
                TextResolver.resolveText("");
                // onRewardFinish fires whether or not the reward was verified. onStimulateSuccess
                // fires only when b is true. Neither fires without a listener.
                if (adListener != null) {
                    adListener.onRewardFinish();

                    if (b) {
                        TextResolver.resolveText("");
                        adListener.onStimulateSuccess();
                    }
                }
            }

            @Override
            public void onAdFailed(String s) {
                TextResolver.resolveText("");

                // Records the failure and moves on to the next source. onVideoDownloadFailed
                // follows the same path.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                TextResolver.resolveText("");
                // The price is parsed and stored only in bidding mode, and it is set before
                // onAdLoaded, so the price is already set when the load is announced.
                if (isBidding()) {
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClose(float v) {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void playCompletion() {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                TextResolver.resolveText("");
                loadFailStat(TextResolver.resolveText(""));
                loadNext();
            }

            @Override
            public void onAdLoaded() {
                // Nothing is announced here. Listeners hear of the load only from
                // onVideoDownloadSuccess, after the video has downloaded.
                TextResolver.resolveText("");
            }

            @Override
            public void onAdSkip(float v) {
                TextResolver.resolveText("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }, false);
        // The download policy, user id and extra data are all set before load() is called.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        rewardVideoAd.load();
    }

}
