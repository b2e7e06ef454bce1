/*
 * An AdRequester whose setListener and loadAd ignore their arguments, so the callback is never
 * invoked; only getPriority contributes, returning 3.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * A load step of the AdLoadDispatcher that has nothing to report for a loaded ad: it takes part in the step list
 * (priority 3) and hands nothing to the callback.
 */
public class ThirdLoadStep implements AdRequester {

    @Override
    public void setListener(ResultCallback callback) {
    }

    @Override
    public void loadAd(AdLoader adLoader, ResultCallback resultCallback) {
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
