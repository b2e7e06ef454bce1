/*
 * Runnable that issues one full-screen video ad request through the KsAdSDK load manager, using
 * the scene that FullScreenVideoAdSource builds. On success it stores the first ad in the source's
 * fullScreenAd field and notifies the source's adListener; on failure it reports through
 * onLoadFailed.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * 请求快手全屏视频广告并把结果交回 FullScreenVideoAdSource。
 */
public class AdSourceCallback implements Runnable {
    final FullScreenVideoAdSource source;

    public AdSourceCallback(FullScreenVideoAdSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(source.buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                source.onLoadFailed(String.valueOf(code), msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
                // A null list, an empty list or a null first entry all count as failure with code
                // -1, so onAdLoaded is reached only after a non-null ad is stored in fullScreenAd.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    source.onLoadFailed("-1", "no ad");
                    return;
                }
                source.fullScreenAd = ads.get(0);
                if (source.adListener != null) {
                    source.adListener.onAdLoaded();
                }
            }
        });
    }
}
