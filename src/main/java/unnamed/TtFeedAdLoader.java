/*
 * Loads one TTAdSdk feed ad for a position, wraps it as a CsjNativeAd and exposes it to the parent
 * as native ad data. Loading and bidding-token requests use the same AdSlot recipe, which adds
 * render control and a bid token when they apply. The loaded ad is held in feedAd until destroy
 * releases it. Showing renders the native view, and advertiser details are read by reflection from
 * the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class TtFeedAdLoader extends CsjBiddingAdLoader {

    public TtFeedAdLoader(Context context,
                          AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener,
                          AdWorkerParams adWorkerParams,
                          String activtyId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, activtyId);
        // This is set after the parent constructor runs, so every slot this loader builds asks for
        // render control.
        renderControlEnabled = true;
    }

    /**
     * The slot asks for one ad, with deep links, an accepted image size of 640x320 and orientation
     * 1. Its user ID and media extra come from the reward-callback helpers. applyPrimeAdConfig
     * runs before the optional render-control and bid steps.
     */
    private AdSlot buildAdSlot2() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        applyPrimeAdConfig(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // withBid is added only when a non-empty bidToken exists, so a load without a token builds
        // an ordinary slot.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        return builder.build();
    }

    private TTFeedAd feedAd;

    @Override
    public void destroy() {
        super.destroy();
        // The null check lets destroy run before any ad loads or more than once, and clearing the
        // field releases the ad.
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // This needs a loaded feedAd, or getClass throws a NullPointerException. It reads a named
        // field declared on the ad's superclass, invokes a named no-argument method on that
        // field's object and casts the result to JSONObject. Any missing field or method, or a
        // failure inside the method, is thrown to the caller.
        java.lang.Class<?> ttFeedAdClass = feedAd.getClass();
        java.lang.Class<?> abstractCSJFeedAdClass = ttFeedAdClass.getSuperclass();
        java.lang.reflect.Field originAdField = abstractCSJFeedAdClass.getDeclaredField(TextResolver.resolveText(""));
        originAdField.setAccessible(true);
        Object originAd = originAdField.get(feedAd);
        java.lang.Class<?> ttFeedAdImplAdClass = originAd.getClass();
        java.lang.reflect.Method toJsonObjectMethod = ttFeedAdImplAdClass.getDeclaredMethod(TextResolver.resolveText(""));
        JSONObject jsonObject = (JSONObject) toJsonObjectMethod.invoke(originAd);
        return jsonObject;
    }

    @Override
    protected String getBiddingUrl() {
        AdSlot slot = buildAdSlot2();
        // The token is built from the same slot recipe that doLoadAd uses later.
        return TTAdSdk.getAdManager().getBiddingToken(slot, false, 5);
    }

    @Override
    protected void doLoadAd() {
        createCsjAdNative().loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                // Errors move to the next source first, then record the code and message as a
                // load-failure stat.
                loadNext();
                loadFailStat(LogBuilder.concat("AA==", LogBuilder.valueOf(code), message));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty or null result moves to the next source without recording a failure
                // stat, unlike onError.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first ad is kept; wrapping it in nativeAdData lets doShow render it,
                // and its media extra info supplies the request IDs.
                feedAd = ads.get(0);
                CsjNativeAd csjNativeAd = new CsjNativeAd(feedAd, adListener, TtFeedAdLoader.this);
                nativeAdData = csjNativeAd;
                setRequestIds(ads.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
