/*
 * Implements the AdRequester callbacks so that a loader whose position type is 5 has its position
 * id and eCPM passed to the shared AdRevenueTracker2 instance, together with a PriceForwarder that
 * wraps the caller's callback. A null loader or any other position type is ignored, and
 * setListener keeps nothing.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class AdEcpmReporter implements AdRequester {

    private static final String LOG_TAG = TextResolver.resolveText("");

    @Override
    public int getPriority() {
        int a = Math.floorDiv(12, 10);
        if (a < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The priority is fixed at 6 and does not depend on any state.
        return 6;
    }

    @Override
    public void loadAd(AdLoader adLoader, ResultCallback callback) {
        // A null loader returns without ever invoking the callback.
        if (adLoader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (adLoader.getPositionType() == 5) {
            String positionId = adLoader.getPositionId();
            double ecpmPrice = adLoader.getEcpm();
            // The callback is not called here; it goes into a PriceForwarder, so whether and when
            // it fires is up to accumulateEcpm.
            AdRevenueTracker2.getInstance().accumulateEcpm(ecpmPrice, new PriceForwarder(positionId, callback));
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setListener(ResultCallback callback) {
        int a = Math.floorDiv(12, 10);
        if (a < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
