/*
 * Kuaishou native ad source built on KsBidLoader. Loading is handed to a KsNativeLoadTask run only
 * when the SDK is ready, showing delegates to renderNativeView, and the advertiser information is
 * read by reflection from the KsNativeAd held in nativeAd.
 */
package unnamed;

import static com.quavafen.callshow.TextResolver.resolveText;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsNativeAdWorker extends KsBidLoader {

    public KsNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Package-private and never assigned within this class.
     */
    KsNativeAd nativeAd;

    @Override
    protected void doLoadAd() {
        // The task receives this worker and runs only through runIfSdkReady.
        runIfSdkReady(new KsNativeLoadTask(this));
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity ctx) {
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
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
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // getDeclaredField looks only at the runtime class of nativeAd, not its superclasses; an
        // absent field throws NoSuchFieldException, and a null nativeAd a NullPointerException.
        Field nativeAdField = nativeAd.getClass().getDeclaredField(resolveText("Tw=="));
        // Needed to read a non-public field.
        nativeAdField.setAccessible(true);
        return (AdInfo) nativeAdField.get(nativeAd);
    }
}
