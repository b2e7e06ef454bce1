/*
 * Loads one native ad through the TTAdNative SDK and wraps it for the ad core. doLoadAd builds the
 * slot with buildAdSlot3 and sends the request. On success it keeps the first ad, records its
 * request ids, wraps it in a CsjNativeAd and tells the listener. On an error or an empty result it
 * calls loadNext and records the failure. getBiddingUrl builds its token from the same slot.
 * getMediaExtraJson, doShow and destroy work on the ad kept by the last successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeAdWorker extends CsjBiddingAdLoader {

    /**
     * Holds the first ad from the last successful load. It stays null until then, and destroy and
     * getMediaExtraJson both read it.
     */
    private TTNativeAd ttNativeAd;

    public NativeAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String traceId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, traceId);
    }

    @Override
    public void destroy() {
        // The field is null when no load has succeeded, so an ad is released only if one was
        // loaded, and the base cleanup runs either way.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected String getBiddingUrl() {
        // The token is built from a slot set up exactly as for loading, so it carries the same
        // position id and any bid token.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), false, 1);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    /**
     * Reads a field declared on the superclass of the ad's runtime class, then calls a no-argument
     * method declared on that field's value and casts the result to JSONObject. It needs a
     * successful load first: while ttNativeAd is null the first call throws. Reflection failures
     * propagate to the caller.
     */
    protected JSONObject getMediaExtraJson() throws Throwable{
        // reads a private field of the SDK's base class via reflection
        Field field = ttNativeAd.getClass().getSuperclass().getDeclaredField(TextResolver.resolveText(""));
        field.setAccessible(true);
        Object bridgeObj = field.get(ttNativeAd);
        //获取jSON对象
        Method method = bridgeObj.getClass().getDeclaredMethod(TextResolver.resolveText(""));
        return (JSONObject) method.invoke(bridgeObj);
    }

    private AdSlot buildAdSlot3() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // A null or empty bidToken leaves the request without a bid.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        // Extra configuration from the base class is applied last, just before the slot is built.
        applyPrimeAdConfig(builder);
        return builder.build();
    }

    @Override
    protected void doLoadAd() {
        AdSlot adSlot = buildAdSlot3();
        createCsjAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                loadNext();
                loadFailStat(LogBuilder.format("AA==", LogBuilder.valueOf(i), s));
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty list is handled like onError: the chain moves to the next source
                // and a failure is recorded.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(TextResolver.resolveText(""));
                    return;
                }

                // Only the first ad is kept, which matches the slot's request for a single ad.
                ttNativeAd = list.get(0);

                setRequestIds(ttNativeAd.getMediaExtraInfo());
                // The wrapped ad is handed to the base class through nativeAdData before the
                // listener is told the ad has loaded.
                nativeAdData = new CsjNativeAd(ttNativeAd, adListener, NativeAdWorker.this);
                TextResolver.resolveText("");

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
