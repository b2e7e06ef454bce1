/*
 * Loads a Kuaishou interstitial ad through KsBidLoader and shows it full screen in portrait. Once
 * runIfSdkReady allows, doLoadAd asks the SDK load manager with a scene from buildScene and an
 * InterstitialLoadListener bound to this loader. That listener works through the static accessors
 * below: it stores the ad with setInterstitialAd and reports failures. doShow needs the stored ad
 * and a non-null activity, otherwise it reports onAdShowFailed. ECPM calculation is always
 * reported as supported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

/**
 * 快手插屏广告（广告位类型 9）。
 */
public class InterstitialAdLoader extends KsBidLoader {

    KsInterstitialAd interstitialAd;
    KsInterstitialAd.AdInteractionListener interactionListener;

    public InterstitialAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String logType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logType);
    }

    @Override
    protected void doLoadAd() {
        // buildScene supplies a builder. Its built scene and a listener bound to this loader go to
        // loadInterstitialAd.
        runIfSdkReady(() -> KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new InterstitialLoadListener(this)));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Same reflection read as in the feed loader: the field name comes from TextResolver, and
        // a missing field or a null interstitialAd throws to the caller.
        Field field = interstitialAd.getClass().getDeclaredField(TextResolver.resolveText(""));
        field.setAccessible(true);
        return (AdInfo) field.get(interstitialAd);
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd == null || activity == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        // showLandscape(false) keeps the ad in portrait. No other play options are set.
        interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This loader reports INTERACTION, where the feed loader reports FEED.
        return AdSourceType.INTERACTION;
    }

    // ---- 供加载回调（InterstitialLoadListener）使用的访问方法 ----

    static void handleError(InterstitialAdLoader loader) {
        // Error and empty results are handled alike: both helpers call loadNext, and both message
        // helpers call loadFailStat. Only the message the listener passes tells the two cases
        // apart.
        loader.loadNext();
    }

    static void handleEmptyResult(InterstitialAdLoader loader) {
        loader.loadNext();
    }

    static void reportErrorMessage(InterstitialAdLoader loader, String message) {
        loader.loadFailStat(message);
    }

    static void reportEmptyMessage(InterstitialAdLoader loader, String message) {
        loader.loadFailStat(message);
    }

    /**
     * Stores the loaded ad that doShow and getAdvertisersInformation read. Until it is called,
     * both see null.
     */
    static void setInterstitialAd(InterstitialAdLoader loader, KsInterstitialAd ad) {
        loader.interstitialAd = ad;
    }

    static KsInterstitialAd getInterstitialAd(InterstitialAdLoader loader) {
        return loader.interstitialAd;
    }

    static void setInteractionListener(InterstitialAdLoader loader, KsInterstitialAd.AdInteractionListener listener) {
        loader.interactionListener = listener;
    }

    static KsInterstitialAd.AdInteractionListener getInteractionListener(InterstitialAdLoader loader) {
        return loader.interactionListener;
    }

    /** 广告位 id（日志用）。 */
    static String logTagOnError(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    /**
     * All eleven logTag helpers return the same positionId. The suffix only names the callback
     * that asks, so merging or renaming them changes no output.
     */
    static String logTagOnLoad(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    static String logTagOnClick(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    static String logTagOnClose(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    static String logTagOnShow(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    static String logTagOnDismiss(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    static String logTagOnSkip(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    static String logTagOnPlayEnd(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    static String logTagOnPlayError(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    static String logTagOnPlayStart(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    static String logTagOnRequestResult(InterstitialAdLoader loader) {
        return loader.positionId;
    }

    /**
     * Every listenerFor helper, check or not, returns the same adListener field. That field may be
     * null, so callers must check it as doShow does.
     */
    static IAdListener listenerForClickCheck(InterstitialAdLoader loader) {
        return loader.adListener;
    }

    static IAdListener listenerForClick(InterstitialAdLoader loader) {
        return loader.adListener;
    }

    static IAdListener listenerForShowCheck(InterstitialAdLoader loader) {
        return loader.adListener;
    }

    static IAdListener listenerForShow(InterstitialAdLoader loader) {
        return loader.adListener;
    }

    static IAdListener listenerForDismissCheck(InterstitialAdLoader loader) {
        return loader.adListener;
    }

    static IAdListener listenerForDismiss(InterstitialAdLoader loader) {
        return loader.adListener;
    }

    static IAdListener listenerForSkipCheck(InterstitialAdLoader loader) {
        return loader.adListener;
    }

    static IAdListener listenerForSkip(InterstitialAdLoader loader) {
        return loader.adListener;
    }

    static IAdListener listenerForLoadCheck(InterstitialAdLoader loader) {
        return loader.adListener;
    }

    static IAdListener listenerForLoad(InterstitialAdLoader loader) {
        return loader.adListener;
    }
}
