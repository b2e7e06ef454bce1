/*
 * Handles Kuaishou full-screen video load callbacks for one KuaiShouLoaderType2 and acts through
 * its static accessors. On a usable ad it stores the ad and signals onAdLoaded to the owner's
 * listener. On an error or empty result it moves the owner to the next source and records a
 * load-failure stat.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.TextResolver;

import java.util.List;

class KsFullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener {
    final KuaiShouLoaderType2 owner;

    KsFullScreenAdListener(KuaiShouLoaderType2 loader) {
        owner = loader;
    }

    @Override
    public void onError(int code, String message) {
        KuaiShouLoaderType2.getPositionId(owner);
        KuaiShouLoaderType2.loadNext(owner);
        // The failure stat text is the error code followed by the message, joined by
        // LogBuilder.concat.
        KuaiShouLoaderType2.loadFailStat(owner, LogBuilder.concat("", LogBuilder.valueOf(code), message));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ads) {
        KuaiShouLoaderType2.getPositionId(owner);
        // Only the first ad is used; a null list, an empty list or a null first element is treated
        // as a failed load.
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            KuaiShouLoaderType2.setFullScreenAd(this.owner, ads.get(0));
            // The owner's listener may be absent, in which case the ad is stored without notifying
            // anyone.
            if (KuaiShouLoaderType2.getAdListener(this.owner) != null) {
                KuaiShouLoaderType2.getAdListener(this.owner).onAdLoaded();
            }
        } else {
            KuaiShouLoaderType2.loadNext(this.owner);
            KuaiShouLoaderType2.loadFailStat(this.owner, TextResolver.resolveText(""));
        }

    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> ads) {
    }
}
