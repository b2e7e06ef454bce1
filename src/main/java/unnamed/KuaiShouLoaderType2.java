/*
 * Loads and shows a Kuaishou full-screen video ad for the ad framework. doLoadAd asks the Kuaishou
 * load manager for an ad once the SDK is ready. The load callback, KsFullScreenAdListener, reaches
 * this loader only through the static accessors at the bottom, and stores the loaded ad with
 * setFullScreenAd or reports the failure with loadFailStat and loadNext. doShow then plays the
 * stored ad and forwards its playback events to the framework's IAdListener. The fullScreenAd
 * field is the state shared by the load callback and doShow, so a show only works after a load has
 * succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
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
 * 快手全屏视频广告（广告位类型 2）。
 */
public class KuaiShouLoaderType2 extends KsBidLoader {

    /**
     * Stays null until the load callback stores an ad; doShow treats null as a show failure.
     */
    KsFullScreenVideoAd fullScreenAd;

    public KuaiShouLoaderType2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String logType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logType);
    }

    @Override
    protected void doLoadAd() {
        // The request waits on runIfSdkReady. The scene comes from buildScene, and the listener is
        // given this loader so the results come back here.
        runIfSdkReady(() -> KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsFullScreenAdListener(this)));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the loaded ad's class through reflection and casts it to
        // AdInfo. This needs a loaded ad: with fullScreenAd still null, or with no such field, the
        // call throws and the declared Throwable carries the error.
        Field field = fullScreenAd.getClass().getDeclaredField(TextResolver.resolveText(""));
        field.setAccessible(true);
        return (AdInfo) field.get(fullScreenAd);
    }

    @Override
    protected void doShow(Activity activity) {
        // Copied to a local so the checks and the show act on the same ad object.
        KsFullScreenVideoAd ad = fullScreenAd;
        // With no ad, an ad the SDK no longer reports as enabled, or no activity, the listener
        // gets onAdShowFailed and nothing is shown.
        if (ad == null || !ad.isAdEnable() || activity == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        // The interaction listener is set before showFullScreenVideoAd is called, so the events of
        // this showing reach adListener; each callback does nothing when adListener is null.
        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                if (adListener != null) {
                    // Closing the page is reported as a reward finish and then a close, in that
                    // order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (adListener != null) {
                    // A playback error counts as a show failure; the code and extra values are
                    // dropped.
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (adListener != null) {
                    // The start of playback, not the show call, is what counts as the ad being
                    // shown.
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        });
        // The ad is always shown in portrait, because showLandscape is false.
        ad.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    // ---- 供加载回调（KsFullScreenAdListener）使用的访问方法 ----

    /** 广告位 id（日志用）。 */
    static String getPositionId(KuaiShouLoaderType2 loader) {
        return loader.positionId;
    }

    static void loadNext(KuaiShouLoaderType2 loader) {
        loader.loadNext();
    }

    static void loadFailStat(KuaiShouLoaderType2 loader, String message) {
        loader.loadFailStat(message);
    }

    static void setFullScreenAd(KuaiShouLoaderType2 loader, KsFullScreenVideoAd ad) {
        // The only place in this class that writes fullScreenAd.
        loader.fullScreenAd = ad;
    }

    static IAdListener getAdListener(KuaiShouLoaderType2 loader) {
        return loader.adListener;
    }
}
