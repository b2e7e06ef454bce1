/*
 * Loads and shows one template (express) native ad from the Tencent GDT SDK as a bidding source.
 * doLoadAd sizes the ad to the banner container, requests one ad and stores the first returned
 * view in expressView, reporting its eCPM and notifying the listener. doShow attaches that view to
 * the container, and the bidding and advertiser-information methods all read the same stored view.
 * An empty result or an SDK error moves on to the next source through loadNext.
 */
package unnamed;

import static com.quavafen.callshow.TextResolver.resolveText;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.controller.ViewRemoveWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

/**
 * @Description 广点通模版广告
 *
 */
public class GdtNativeExpressAd extends GdtBidLoader {

    public GdtNativeExpressAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    // 广点通模版广告view
    private NativeExpressADView expressView;

    @Override
    protected void doLoadAd() {
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                resolveText("");
                // Only the first view is kept, matching the loadAD(1) request below.
                if (!adList.isEmpty()) {
                    expressView = adList.get(0);
                    AdData data = expressView.getBoundData();
                    // The price report is skipped when the SDK bound no data, but the load still
                    // counts as succeeded.
                    if (data != null) {
                        int price = data.getECPM();
                        String ecpmLevel = data.getECPMLevel();
                        reportEcpm(price, ecpmLevel);
                    }
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                resolveText("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                resolveText("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                resolveText("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                resolveText("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                resolveText("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                resolveText("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                resolveText("");
                // Records the failure and hands off to the next source before the SDK error code
                // and message are joined for the failure statistic.
                requestTrackingUrl("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + resolveText("") + adError.getErrorMsg());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        Application application = this.application;
        // Prefers the activity; falls back to the application context when no activity is held.
        Context context = this.activity;
        if (context == null) {
            context = application;
        }
        // Default width in dp, used when there is no container or it has no measured width yet.
        int adWidth = 320;
        AdWorkerParams adWorkerParams = this.params;
        if (adWorkerParams != null && adWorkerParams.getBannerContainer() != null) {
            ViewGroup bannerContainer = this.params.getBannerContainer();
            // Usable width in pixels, excluding padding. For example, at a density of 3, a 1080 px
            // container with 30 px padding on each side gives 1020 px, which px2dp turns into 340
            // dp.
            int width = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (width > 0) {
                adWidth = SizeUtils.px2dp(width);
            }
        }
        NativeExpressAD nativeExpressAD;
        // A non-empty bidId selects the constructor that takes it; otherwise the ad is requested
        // without one.
        if (TextUtils.isEmpty(bidId)) {
            nativeExpressAD = new NativeExpressAD(context,
                    new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context,
                    new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener, bidId);
        }
        // Video ads autoplay only on Wi-Fi and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 网络自动播放
                .setAutoPlayMuted(true).build());
        nativeExpressAD.loadAD(1);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity ctx) {
        // Does nothing before a successful load, or when the view is already attached to a parent,
        // so repeated calls don't add it twice.
        if (expressView != null && expressView.getParent() == null) {
            AdWorkerParams adWorkerParams = this.params;
            if (adWorkerParams == null) {
                return;
            }
            ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
            if (bannerContainer == null) {
                return;
            }
            // The view is rendered before being attached; its render callbacks only log.
            expressView.render();

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The ad sits in its own centered wrapper, full width and content height, so the ad
            // view itself can be centered inside it at its own size.
            FrameLayout frameLayout = new FrameLayout(ctx);
            layoutParams.gravity = Gravity.CENTER;
            bannerContainer.addView(frameLayout, layoutParams);

            FrameLayout.LayoutParams layoutImageParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutImageParams.gravity = Gravity.CENTER;
            frameLayout.addView(expressView, layoutImageParams);
            // destroyView is handed to the watcher together with the wrapper and the ad view.
            ViewRemoveWatcher.watchViewRemoval(frameLayout, expressView, this::destroyView);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void destroyView() {
        if (expressView != null) {
            expressView.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void reportBiddingWin() {
        // Casting a null reference yields null, so the check below covers the case where nothing
        // was loaded.
        IBidding mIBidding = (IBidding) expressView;
        if (mIBidding != null) {
            // Sends the winning price held by the bidding base class.
            mIBidding.sendWinNotification(winEcpmCents);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void reportBiddingLoss(String bidWinner, int secondPrice) {
        if (expressView != null) {
            // A fixed reason code of 1 is sent with every loss notice.
            int lossReason = 1;
            resolveText("");
            getSource().getSourceType();
            resolveText("");
            resolveText("");
            resolveText("");
            // Passes the price and the name of the winning bidder to the SDK.
            expressView.sendLossNotification(secondPrice, lossReason, bidWinner);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        NativeExpressADView nativeExpressADView = expressView;
        // Walks four levels of private SDK fields by reflection, the last two looked up on the
        // superclass of each object, ending at a JSONObject. A null at any level, including an
        // unloaded expressView, throws a NullPointerException out to the caller.
        Object mNativeExpressADDataWrapper = FieldHelp.getField(nativeExpressADView, nativeExpressADView.getClass(), resolveText(""));
        Object nativeExpressADDataWrapper = FieldHelp.getField(mNativeExpressADDataWrapper, mNativeExpressADDataWrapper.getClass(), resolveText(""));
        Object mExpressADData = FieldHelp.getField(nativeExpressADDataWrapper, nativeExpressADDataWrapper.getClass().getSuperclass(), resolveText(""));
        final Object expressADData = mExpressADData;
        JSONObject expressJson = (JSONObject) FieldHelp.getField(expressADData, expressADData.getClass().getSuperclass(), resolveText(""));
        for (int i = 0; i < 10; i++) {}
        for (int i = 0; i < 10; i++) {}
        return expressJson;
    }
}
