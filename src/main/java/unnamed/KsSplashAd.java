/*
 * Loads a splash ad from the com.kwad SDK and shows it inside the banner container supplied by
 * params. doLoadAd hands loadSplashAd to runIfSdkReady, and the load listener either stores the ad
 * in splashAd and calls onAdLoaded, or calls loadNext and records a failure stat on an error or a
 * null ad. doShow then builds the ad's view with a SplashAdAdapter that wraps this loader and adds
 * it to the container. getAdvertisersInformation reads the first AdInfo from the ad's template by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashAd extends KsBidLoader {
    /**
     * Set only by a successful load callback and null before that; doShow checks for null, but
     * getAdvertisersInformation does not.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    private void loadSplashAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String str) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                loadNext();
                // The failure stat joins a fixed prefix string, the error code as text and the
                // SDK's message.
                loadFailStat(LogBuilder.concat("AA==", LogBuilder.intToString(i), str));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRequestResult(int i) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                String str = TextResolver.resolveText("") + ksSplashScreenAd;
                // A null ad counts as a failed load, handled the same way as onError: the next
                // source is tried and a stat is recorded.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(TextResolver.resolveText(""));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                splashAd = ksSplashScreenAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // If there is no loaded ad, no params or no container, showing does nothing.
        if (this.splashAd == null || this.params == null || this.params.getBannerContainer() == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        ViewGroup bannerContainer = this.params.getBannerContainer();
        // The view is built with this loader wrapped in a SplashAdAdapter; when getView returns
        // null, nothing is added to the container.
        View view = this.splashAd.getView(activity, new SplashAdAdapter(this));
        if (view != null) {
            bannerContainer.addView(view);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the ad's private template by reflection.
        Field declaredField = this.splashAd.getClass().getDeclaredField(TextResolver.resolveText(""));
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(this.splashAd);
        AdInfo adInfo = null;
        // Only the first AdInfo is returned; the result is null when the template is null or its
        // list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adInfo;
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
    protected void doLoadAd() {
        // Loading runs through runIfSdkReady and is not started directly.
        runIfSdkReady(() -> loadSplashAd());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
