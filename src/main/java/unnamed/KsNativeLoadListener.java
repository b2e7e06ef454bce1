package unnamed;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * 快手原生广告加载结果：成功时保存广告并通知加载完成。
 */
public class KsNativeLoadListener implements KsLoadManager.NativeAdListener {
    final KsNativeAdWorker worker;

    public KsNativeLoadListener(KsNativeAdWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onError(int code, String msg) {
        worker.onLoadFailed(String.valueOf(code), msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            worker.onLoadFailed("-1", "no ad");
            return;
        }
        worker.nativeAd = ads.get(0);
        if (worker.adListener != null) {
            worker.adListener.onAdLoaded();
        }
    }
}
