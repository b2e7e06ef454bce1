/*
 * A Runnable carrying a listener and a loaded HdAdBean. run wraps the bean in an HdAdData that
 * also keeps the listener, then passes that to onAdLoaded.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/** Hands a loaded interactive (hudong) ad to its listener; run on the main thread. */
class SuccessCallbackTask implements Runnable {
    final AdListener callback;
    final HdAdBean adBean;

    SuccessCallbackTask(AdListener callback, HdAdBean adBean) {
        this.callback = callback;
        this.adBean = adBean;
    }

    @Override
    public void run() {
        callback.onAdLoaded(new HdAdData(adBean, callback));
    }
}
