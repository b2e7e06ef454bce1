/*
 * Loads and shows a full-screen video ad through TTAdSdk as a CsjBiddingAdLoader subclass.
 * doLoadAd builds an AdSlot and requests the ad, and its answer comes back later in a callback. On
 * success the callback stores the ad, builds an interaction listener that forwards play events to
 * adListener, and then reports onAdLoaded. doShow and getAdvertisersInformation read that stored
 * state, so they only work after a successful load. getBiddingUrl uses the same slot builder to
 * fetch a bidding token, and a load error hands control to loadNext and records the failure.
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

import org.json.JSONObject;

public class FullScreenVideoSource extends CsjBiddingAdLoader {
    /**
     * Set only in the load-success callback and null until then, so doShow does nothing and
     * getAdvertisersInformation throws if either runs before a load succeeds.
     */
    private TTFullScreenVideoAd mFullScreenVideoAd;
    /**
     * Built in the load callback and attached to the ad both there and again in doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    /**
     * Shared by doLoadAd and getBiddingUrl, so the bid token and the load request carry the same
     * code id, a fixed 500x500 express size and deep-link support.
     */
    private AdSlot buildAdSlot4() {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.positionId).setExpressViewAcceptedSize(500.0f, 500.0f).setSupportDeepLink(true).setOrientation(1);
        // The bid token is attached only when it is non-empty, so a null or "" token gives a
        // plain, non-bid request.
        if (!TextUtils.isEmpty(this.bidToken)) {
            builder.withBid(this.bidToken);
        }
        // Runs before build() so that whatever applyPrimeAdConfig sets on the builder ends up in
        // the slot.
        applyPrimeAdConfig(builder);
        AdSlot build = builder.build();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return build;
    }

    /**
     * Shows the stored ad in the given activity, or quietly shows nothing, with no callback to
     * adListener, when either the ad or the activity is null.
     */
    @Override
    protected void doShow(Activity activity) {
        if (this.mFullScreenVideoAd != null && activity != null) {
            // Sets a fresh download listener and reattaches the stored interaction listener before
            // showing, so events from this showing reach adListener.
            this.mFullScreenVideoAd.setDownloadListener(new AdDownloadListener());
            this.mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.mFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always reports FULL_VIDEO as the source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType fullVideo = AdSourceType.FULL_VIDEO;
        for (int i = 0; i < 10; i++) {
        }
        return fullVideo;
    }

    /**
     * Requires a loaded ad, because mFullScreenVideoAd is dereferenced at once. A missing field or
     * method, or a result that is not a JSONObject, comes back to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the advertiser data out of the SDK ad object via reflection
        Field declaredField = this.mFullScreenVideoAd.getClass().getDeclaredField(TextResolver.resolveText(""));
        // Needed because getDeclaredField can return a non-public field, and reading one without
        // this throws IllegalAccessException.
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.mFullScreenVideoAd);
        // Calls a no-argument method declared on the field value's own class and casts the result
        // straight to JSONObject.
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(TextResolver.resolveText("")).invoke(obj);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return jSONObject;
    }

    /**
     * Asks the SDK ad manager for a bidding token built from the same slot that doLoadAd would
     * use, passing true and 8 as given.
     */
    @Override
    protected String getBiddingUrl() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 8);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return biddingToken;
    }

    @Override
    protected void doLoadAd() {
        AdSlot buildAdSlot4 = buildAdSlot4();
        // The result arrives asynchronously through this listener, so doLoadAd returns before the
        // ad is loaded or has failed.
        createCsjAdNative().loadFullScreenVideoAd(buildAdSlot4, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String str) {
                toString();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                // The next source is started first, and the failure is then logged with the error
                // code as a string and the SDK message.
                FullScreenVideoSource.this.loadNext();
                FullScreenVideoSource.this.loadFailStat(LogBuilder.format("AA==", LogBuilder.codeToString(i), str));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                toString();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                // The ad must be stored before the next line, which reads it back through the
                // field to get its media extra info for setRequestIds.
                FullScreenVideoSource.this.mFullScreenVideoAd = tTFullScreenVideoAd;
                FullScreenVideoSource fullScreenVideoSource = FullScreenVideoSource.this;
                fullScreenVideoSource.setRequestIds(fullScreenVideoSource.mFullScreenVideoAd.getMediaExtraInfo());
                tTFullScreenVideoAd.setDownloadListener(new AdDownloadListener());
                FullScreenVideoSource.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        TextResolver.resolveText("");
                        // Each forwarding callback checks adListener for null, so a source with no
                        // listener still plays without crashing.
                        if (FullScreenVideoSource.this.adListener != null) {
                            // On close, the reward-finish event is reported before the closed
                            // event.
                            FullScreenVideoSource.this.adListener.onRewardFinish();
                            FullScreenVideoSource.this.adListener.onAdClosed();
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        if (FullScreenVideoSource.this.adListener != null) {
                            FullScreenVideoSource.this.adListener.onAdShowed();
                        }
                        // The floating tip shows the params' video tips, or "" when params is
                        // null, and onVideoComplete hides it again.
                        VideoAdFloatController ins = VideoAdFloatController.getIns(FullScreenVideoSource.this.application);
                        String str = "";
                        if (FullScreenVideoSource.this.params != null) {
                            str = FullScreenVideoSource.this.params.getVideoTips();
                        }
                        ins.showTip(str);
                        int i = 0;
                        while (i < 10) {
                            i++;
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TextResolver.resolveText("");
                        // A click on the video bar is reported as an ordinary ad click.
                        if (FullScreenVideoSource.this.adListener != null) {
                            FullScreenVideoSource.this.adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        TextResolver.resolveText("");
                        if (FullScreenVideoSource.this.adListener != null) {
                            FullScreenVideoSource.this.adListener.onSkippedVideo();
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        TextResolver.resolveText("");
                        if (FullScreenVideoSource.this.adListener != null) {
                            // On completion adListener gets onVideoFinish and the floating tip
                            // shown in onAdShow is hidden.
                            FullScreenVideoSource.this.adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(FullScreenVideoSource.this.application).hideTip();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                };
                tTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoSource.this.interactionListener);
                if (FullScreenVideoSource.this.adListener != null) {
                    // onAdLoaded is reported only after the ad and its listener are in place, so a
                    // show started from this callback finds both set.
                    FullScreenVideoSource.this.adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Neither cache callback changes any state or notifies adListener, so readiness is
            // signalled only through onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                toString();
                TextResolver.resolveText("");
                int i = 0;
                while (i < 10) {
                    i++;
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always true, marking this source as a video ad.
     */
    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }
}
