/*
 * Loads one draw-style video ad through the ad SDK and shows it in the banner container supplied
 * by the worker params. doLoadAd waits on runIfSdkReady, which then runs requestDrawAd. A failed
 * or empty load moves on through loadNext and records a fail stat. A usable load stores the first
 * ad, attaches a listener that forwards clicks and impressions to adListener, and reports
 * onAdLoaded. doShow and getAdvertisersInformation both read that stored ad, so doShow does
 * nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 描述：快手信息流样式
 */
public class DrawAdWorker extends KsBidLoader {
    /**
     * Holds only the first ad of the latest successful load and stays null until then; doShow
     * checks for null, while the reflection in getAdvertisersInformation reads it directly.
     */
    private KsDrawAd drawAd;
    /**
     * Built on each successful load and attached again in doShow, so callbacks still reach
     * adListener once the view is placed in the container.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String userId) {
        super(ctx, adSource, positionConfigItem, adListener, params, userId);
    }

    private void requestDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                // Passes the position on to the next source first, then records the failure with
                // the SDK's error code and message.
                DrawAdWorker.this.loadNext();
                loadFailStat(StringFormat.format("AA==", StringFormat.toText(i), s));
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                TextResolver.resolveText("");
                // A null list, an empty list and a null first entry are all treated as failures
                // and take the same path as onError, except that the stat carries no SDK code.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    DrawAdWorker.this.loadNext();
                    loadFailStat(TextResolver.resolveText(""));
                    return;
                }
                // Any later entries in the list are ignored.
                drawAd = list.get(0);
                interactionListener = new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        //广告被点击
                        TextResolver.resolveText("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        //播放开始
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoPlayPause() {
                        //播放暂停
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoPlayResume() {
                        //播放继续
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        //播放结束
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onVideoPlayError() {
                        //播放出错
                        TextResolver.resolveText("");
                    }

                    @Override
                    public void onAdShow() {
                        //广告显示
                        TextResolver.resolveText("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                };
                // Wired here as well as in doShow, so clicks and impressions are forwarded even if
                // the ad is displayed by some other route.
                drawAd.setAdInteractionListener(interactionListener);

                // Reported last, once both drawAd and its listener are in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doLoadAd() {
        runIfSdkReady(this::requestDrawAd);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads, by reflection, a private field of the loaded ad whose name comes from the
        // resolved text, and casts its value to AdTemplate. Returns the first adInfoList entry, or
        // null when the field is null or the list is empty.
        Field modelField = drawAd.getClass().getDeclaredField(TextResolver.resolveText(""));
        modelField.setAccessible(true);
        Object object = modelField.get(drawAd);
        AdTemplate model = (AdTemplate) object;
        if(model != null && model.adInfoList.size() > 0) {
            return  model.adInfoList.get(0);
        }
        return null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always reports that this source can calculate ECPM.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if (drawAd != null && activity != null) {
            View drawView = drawAd.getDrawView(activity);
            // Adds nothing when the view returned here already has a parent, or when params or its
            // banner container is null. Otherwise it reattaches the listener and adds the view to
            // the container.
            if (drawView.getParent() == null && params != null) {
                if (params.getBannerContainer() != null) {
                    drawAd.setAdInteractionListener(interactionListener);
                    ViewGroup bannerContainer = params.getBannerContainer();
                    bannerContainer.addView(drawAd.getDrawView(activity));
                }
            }
        }
    }
}
