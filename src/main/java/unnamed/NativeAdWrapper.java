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

public class NativeAdWrapper extends CsjBiddingAdLoader {

    private TTNativeAd ttNativeAd;

    public NativeAdWrapper(Context context, AdSource platform, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(context, platform, positionItem, adListener, params, logTag);
    }

    @Override
    public void destroy() {
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void doShow(Activity rootActivity) {
        renderNativeInteraction(rootActivity);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field field = ttNativeAd.getClass().getSuperclass().getDeclaredField(TextResolver.resolveText(""));
        field.setAccessible(true);
        Object ttOm2 = field.get(ttNativeAd);
        Method method = ttOm2.getClass().getDeclaredMethod(TextResolver.resolveText(""));
        return (JSONObject) method.invoke(ttOm2);
    }

    @Override
    protected String getBiddingUrl() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), false, 2);
    }

    @Override
    protected void doLoadAd() {
        // 创建TTAdNative对象，用于调用广告请求接口
        TTAdNative mTTAdNative = createCsjAdNative();
        mTTAdNative.loadNativeAd(buildAdSlot6(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                // 如果出错，则继续下一个广告的请求
                loadNext();
                // 出错的汇报
                loadFailStat(LogBuilder.build("AA==", LogBuilder.toText(code), msg));
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> adLis) {
                // 如果没有广告返回，则继续下一个广告的请求
                if (adLis == null || adLis.isEmpty()) {
                    loadNext();
                    // 出错的汇报
                    loadFailStat(TextResolver.resolveText(""));
                    return;
                }
                // 拿到列表的第一个广告
                ttNativeAd = adLis.get(0);
                setRequestIds(ttNativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAd(ttNativeAd, adListener, NativeAdWrapper.this);
                TextResolver.resolveText("");
                if (adListener != null) {
                    // 请求成功的回调
                    adListener.onAdLoaded();
                }
            }

        });
    }

    private AdSlot buildAdSlot6() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        applyPrimeAdConfig(builder);

        return builder.build();
    }

}
