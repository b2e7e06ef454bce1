/*
 * Routes the ad SDK's native-ad load callbacks back into the owning KsNativeAdWorker. An error, or
 * a null or empty result list, or a list whose first entry is null, moves the worker on to its
 * next source and records a load failure. Otherwise the first ad is stored and announced to the
 * worker's listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.result.KsNativeAdData;

import java.util.List;

class NativeLoadListener implements KsLoadManager.NativeAdListener {
    final KsNativeAdWorker owner;

    NativeLoadListener(KsNativeAdWorker worker) {
        owner = worker;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.NativeAdListener
    public void onError(int error, String message) {
        TextResolver.resolveText("");
        owner.loadNext();
        owner.loadFailStat(LogBuilder.concat("", LogBuilder.fromInt(error), message));
    }

    @Override // com.kwad.sdk.api.KsLoadManager.NativeAdListener
    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            owner.loadNext();
            owner.loadFailStat(TextResolver.resolveText(""));
            return;
        }
        // Only the first ad is kept; any further ads in the list are ignored.
        owner.nativeAd = adList.get(0);
        // The wrapper pairs the ad with the worker's current source, so it must be built after
        // nativeAd is assigned.
        owner.nativeAdData = new KsNativeAdData(owner.nativeAd, owner.getSource());
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
    }
}
