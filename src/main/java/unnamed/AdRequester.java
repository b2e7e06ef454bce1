/*
 * Contract for requesting an ad through an AdLoader, reporting a string result, with a priority.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdRequester {
    void setListener(ResultCallback callback);
    void loadAd(AdLoader adLoader, ResultCallback resultCallback);
    int getPriority();

    interface ResultCallback {
        void onResult(String result);
    }
}
