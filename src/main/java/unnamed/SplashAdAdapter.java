/*
 * Bridges KsSplashScreenAd interaction callbacks to the IAdListener held by a KsSplashAd. Each
 * callback reads loader.adListener when it fires, so a listener set or cleared later is honored. A
 * null listener means the event is dropped.
 */
package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.xm.ark.adcore.core.IAdListener;

/** Forwards the Kuaishou splash ad's show events to the loader's ad listener. */
public final class SplashAdAdapter implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    private final KsSplashAd loader;

    public SplashAdAdapter(KsSplashAd loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        IAdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        IAdListener listener = loader.adListener;
        if (listener != null) {
            // The SDK's error code and message are not passed on; only the failure itself is
            // reported.
            listener.onAdShowFailed();
        }
    }

    @Override
    public void onAdShowEnd() {
        IAdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdShowStart() {
        IAdListener listener = loader.adListener;
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public void onSkippedAd() {
        IAdListener listener = loader.adListener;
        if (listener != null) {
            // Skipping ends the splash just as onAdShowEnd does, so both report onAdClosed.
            listener.onAdClosed();
        }
    }
}
