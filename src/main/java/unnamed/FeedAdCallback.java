/*
 * Loads a Kuaishou feed template ad through KsBidLoader and shows it in the banner container from
 * AdWorkerParams. doLoadAd queues a FeedAdLoadTask, built with this loader and its scene, behind
 * runIfSdkReady. The load callbacks then work through the static accessors at the bottom and store
 * the ad with setFeedAd. doShow reads that stored ad, so it reports onAdShowFailed until a load
 * has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

/**
 * 快手信息流模板广告（广告位类型 4）：加载后把广告视图放进横幅容器。
 */
public class FeedAdCallback extends KsBidLoader {

    KsFeedAd feedAd;
    KsFeedAd.AdInteractionListener interactionListener;

    public FeedAdCallback(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String logType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logType);
    }

    @Override
    protected void doLoadAd() {
        runIfSdkReady(new FeedAdLoadTask(this, buildScene()));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the concrete KsFeedAd by reflection, with the field name from
        // TextResolver. A missing field or a null feedAd throws, and the throws Throwable clause
        // passes that up to the caller.
        Field field = feedAd.getClass().getDeclaredField(TextResolver.resolveText(""));
        field.setAccessible(true);
        return (AdInfo) field.get(feedAd);
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (feedAd == null || container == null || activity == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        View view = feedAd.getFeedView(activity);
        if (view == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        // A View can have only one parent, so the ad view is detached first. Otherwise addView
        // would throw IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clears earlier content so the container holds only this ad.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    // ---- 供加载回调（FeedAdListener）使用的访问方法 ----

    /** 广告位 id（日志用）。 */
    static String getPositionId(FeedAdCallback loader) {
        return loader.positionId;
    }

    /**
     * These static accessors take the loader explicitly and forward to its fields and inherited
     * members unchanged.
     */
    static void loadNext(FeedAdCallback loader) {
        loader.loadNext();
    }

    static void loadFailStat(FeedAdCallback loader, String message) {
        loader.loadFailStat(message);
    }

    /**
     * The only method in this class that sets feedAd. doShow and getAdvertisersInformation read
     * what it stores.
     */
    static void setFeedAd(FeedAdCallback loader, KsFeedAd ad) {
        loader.feedAd = ad;
    }

    static KsFeedAd getFeedAd(FeedAdCallback loader) {
        return loader.feedAd;
    }

    static void setInteractionListener(FeedAdCallback loader, KsFeedAd.AdInteractionListener listener) {
        loader.interactionListener = listener;
    }

    static KsFeedAd.AdInteractionListener getInteractionListener(FeedAdCallback loader) {
        return loader.interactionListener;
    }

    static IAdListener getAdListener(FeedAdCallback loader) {
        return loader.adListener;
    }
}
