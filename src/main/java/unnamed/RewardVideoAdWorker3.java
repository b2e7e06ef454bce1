/*
 * Loads and shows a full-screen video ad through the ByteDance ad SDK, reporting it to the ad
 * framework as a reward video. doLoadAd builds an ad slot with buildAdSlot5, asks the SDK for an
 * ad, and on success stores the ad and an interaction listener in fields. doShow later reads those
 * two fields, so it does nothing until a load has succeeded. The same slot builder feeds
 * getBiddingUrl, and the stored ad is read again by reflection in getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoAdWorker3 extends CsjBiddingAdLoader {


    /**
     * Set only when a load succeeds; stays null after a failed load, which makes doShow skip
     * showing and getAdvertisersInformation throw.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and attached to the ad twice: once right after loading and again
     * in doShow before display.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public RewardVideoAdWorker3(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, appId);

    }

    @Override
    protected void doShow(Activity activity) {
        // Both the ad and the activity must be non-null; otherwise nothing is shown and no
        // callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            // The download and interaction listeners are set again right before display, so the ad
            // shown always reports to the current ones.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The reported type is reward video even though the SDK object is a full-screen video ad.
        return AdSourceType.REWARD_VIDEO;
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the advertiser info from the SDK's internal ad object via reflection
        Field innerField = fullScreenVideoAd.getClass().getDeclaredField(TextResolver.resolveText(""));
        innerField.setAccessible(true);
        Object inner = innerField.get(fullScreenVideoAd);
        Method infoMethod = inner.getClass().getDeclaredMethod(TextResolver.resolveText(""));
        // The invoked method's result is cast to JSONObject, so any other return type throws
        // ClassCastException.
        JSONObject info = (JSONObject) infoMethod.invoke(inner);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return info;
    }

    /**
     * Each call builds a new slot from the current positionId and bidToken, so a token set between
     * calls changes the next slot.
     */
    private AdSlot buildAdSlot5() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // The bid token is attached only when non-empty; with null or "" the slot asks for an ad
        // without bidding.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        // Runs last so it acts on the builder after all the settings above.
        applyPrimeAdConfig(builder);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Build is called only after every setting, so none of them is lost.
        return builder.build();
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true: this worker's ads are video.
        return true;
    }

    @Override
    protected String getBiddingUrl() {
        // Returns the SDK bidding token for a freshly built slot, not a URL, despite the method
        // name.
        String biddingToke = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToke;
    }

    @Override
    protected void doLoadAd() {
        AdSlot adSlot = buildAdSlot5();
        TTAdNative fullScreenVideoAdNative = createCsjAdNative();
        fullScreenVideoAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The next source is loaded before the failure is logged, so the fallback starts
                // even if the stat call fails.
                loadNext();

                // The log entry joins a fixed tag with the SDK error code, converted to text, and
                // the SDK message.
                loadFailStat(
                        LogBuilder.build(
                                "AA==",
                                LogBuilder.codeToString(code), message
                        )
                );
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored before anything else so doShow and getAdvertisersInformation
                // can use it once onAdLoaded fires below.
                fullScreenVideoAd = ad;
                // Request ids come from the ad's media extra info.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the video tip text from params, or an empty string when params is
                        // null.
                        VideoAdFloatController.getIns(application)
                                .showTip((params != null ? params.getVideoTips() : ""));
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            // Closing counts as reward finish: onRewardFinish is always sent
                            // before onAdClosed, whether or not the video was watched or skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip shown in onAdShow once playback completes; a skipped or
                        // closed video does not hide it here.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // The framework hears of the load last, after the ad and its listener are fully
                // set up.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
