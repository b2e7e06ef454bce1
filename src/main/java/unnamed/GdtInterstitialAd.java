/*
 * Adapts a UnifiedInterstitialAD from the com.qq.e SDK to the load, show and bidding steps
 * inherited from GdtBidLoader. doLoadAd builds the SDK ad with a listener that forwards exposure,
 * click and close to adListener, reports eCPM and sets loadSucceed when an ad arrives, and moves
 * to loadNext with a failure stat when none does. doShow later displays that same instance, and
 * reportBiddingWin and reportBiddingLoss tell the SDK how bidding ended. The interstitialAd field
 * is the shared state, so showing, bidding reports and reading the raw ad JSON all need a load to
 * have created it first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class GdtInterstitialAd extends GdtBidLoader {
    /**
     * Replaced on every doLoadAd call and null until the first one; doShow, applyVideoOption,
     * destroy and both bidding reports check for null, but getRawAdJson does not.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    /**
     * Applies mutedConfig to video playback: 0 leaves the SDK default untouched, 1 mutes both
     * autoplay and the detail page, and any other value unmutes both, so mutedConfig 2 builds an
     * option with muted false. Nothing happens before an ad exists.
     */
    private void applyVideoOption() {
        if (interstitialAd == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        int i = this.mutedConfig;
        if (i != 0) {
            boolean z = true;
            if (i != 1) {
                z = false;
            }
            // One flag drives both settings, so autoplay and the detail page are always muted or
            // unmuted together.
            VideoOption build = new VideoOption.Builder().setAutoPlayMuted(z).setDetailPageMuted(z).build();
            interstitialAd.setVideoOption(build);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void destroy() {
        // The parent is torn down first, then the SDK instance is released; the field keeps its
        // reference after this.
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Applied again just before showing, so a mutedConfig set after loading still takes
        // effect.
        applyVideoOption();
        interstitialAd.show(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The advertiser information is the raw ad JSON itself, so any failure in the reflection
        // walk reaches the caller as a Throwable.
        JSONObject rawAdJson = getRawAdJson();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return rawAdJson;
    }

    // Walks the SDK's internal fields by reflection down to the raw ad JSON.
    protected JSONObject getRawAdJson() throws Throwable {
        // Needs a loaded ad: with interstitialAd null the first getClass call throws. Each hop
        // reads a field named by a resolved text from the previous object's runtime class; the
        // first read starts two superclasses above the ad's class and the last reads from the
        // superclass of the sixth object, and a null at any hop throws.
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        Object field = FieldHelp.getField(unifiedInterstitialAD, unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(), TextResolver.resolveText(""));
        Object field2 = FieldHelp.getField(field, field.getClass(), TextResolver.resolveText(""));
        Object field3 = FieldHelp.getField(field2, field2.getClass(), TextResolver.resolveText(""));
        Object field4 = FieldHelp.getField(field3, field3.getClass(), TextResolver.resolveText(""));
        Object field5 = FieldHelp.getField(field4, field4.getClass(), TextResolver.resolveText(""));
        Object field6 = FieldHelp.getField(field5, field5.getClass(), TextResolver.resolveText(""));
        JSONObject jSONObject = (JSONObject) FieldHelp.getField(field6, field6.getClass().getSuperclass(), TextResolver.resolveText(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jSONObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always true, so the parent treats this source as able to report an eCPM price.
        return true;
    }

    @Override
    protected void reportBiddingLoss(String code, int ecpm) {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // Passes the caller's ecpm and code to the SDK with a fixed second argument of 1; when
            // no ad was ever created the loss is not reported.
            unifiedInterstitialAD.sendLossNotification(ecpm, 1, code);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void reportBiddingWin() {
        LiteAbstractAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            // Sends the inherited winEcpmCents value; skipped when no ad was created.
            unifiedInterstitialAD.sendWinNotification(winEcpmCents);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void doLoadAd() {
        Activity activity2 = this.activity;
        // The SDK ad is built with this Activity, so without one the loader moves on at once:
        // loadNext tries the next source, loadFailStat records the resolved message, and debug
        // builds also show a short toast with sceneAdId and that message.
        if (activity2 == null) {
            String errorMsg = TextResolver.resolveText("");
            loadNext();
            loadFailStat(errorMsg);
            if (com.xm.ark.adcore.core.AdSdkManager.getAdParams().isDebug()) {
                Toast.makeText(context, LogBuilder.appendAll(new StringBuilder().append(TextResolver.resolveText("")), this.sceneAdId, " ", errorMsg), Toast.LENGTH_SHORT).show();
            }
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADExposure() {
                TextResolver.resolveText("");
                // adListener may be null, so each forwarded event checks it first.
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRenderFail() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADOpened() {
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onADLeftApplication() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADReceive() {
                TextResolver.resolveText("");
                GdtInterstitialAd gdtInterstitialAd = GdtInterstitialAd.this;
                // The price is read from the ad just received and reported before loadSucceed is
                // set and onAdLoaded fires, so listeners run after the price is recorded.
                gdtInterstitialAd.reportEcpm(gdtInterstitialAd.interstitialAd.getECPM(), GdtInterstitialAd.this.interstitialAd.getECPMLevel());
                GdtInterstitialAd.this.loadSucceed = true;
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoCached() {
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                TextResolver.resolveText("");
                adError.getErrorMsg();
                // No ad means a tracking request with fixed arguments, then loadNext, then a
                // failure stat joining the error code, a resolved separator and the error message.
                requestTrackingUrl("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + TextResolver.resolveText("") + adError.getErrorMsg());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                TextResolver.resolveText("");
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClosed() {
                TextResolver.resolveText("");
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        // A non-empty bidId picks the constructor that takes it, with null for the argument before
        // it; an empty or null bidId uses the plain constructor.
        if (TextUtils.isEmpty(this.bidId)) {
            this.interstitialAd = new UnifiedInterstitialAD(this.activity, this.positionId, unifiedInterstitialADListener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(this.activity, this.positionId, unifiedInterstitialADListener, null, this.bidId);
        }
        // The video option must be set before loadAD; the load result arrives only through the
        // listener above.
        applyVideoOption();
        this.interstitialAd.loadAD();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
