/*
 * Runnable that asks the KsAdSDK load manager for a native ad using the worker's built scene, with
 * NativeLoadListener receiving the result for that worker.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class KsNativeLoadTask implements Runnable {
    public final KsNativeAdWorker builder;

    public KsNativeLoadTask(KsNativeAdWorker builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        KsNativeAdWorker caller = this.builder;
        Objects.requireNonNull(caller);
        KsAdSDK.getLoadManager().loadNativeAd(caller.buildScene().build(), new NativeLoadListener(caller));
    }
}
