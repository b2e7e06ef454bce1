/*
 * Process-wide singleton that stores one ad and one named web interface class until something
 * takes them. Each take method returns the stored value and clears it, so a value set once is
 * handed out once and a second take returns null. Only instance creation is synchronized; the set
 * and take methods have no locking.
 */
package unnamed;

import android.os.Build;
import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.AdDataHolder;
import com.xm.ark.base.common.BaseWebInterface;

public class PendingStateHolder {
    private static volatile PendingStateHolder instance;
    private AdDataHolder pendingAd;
    private Pair<String, Class<? extends BaseWebInterface>> pendingWebInterface;

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static PendingStateHolder getInstance() {
        if (instance == null) {
            synchronized (PendingStateHolder.class) {
                try {
                    if (instance == null) {
                        instance = new PendingStateHolder();
                    }
                } finally {
                    for (int i = 0; i < 10; i++) ;
                }
            }
        }
        PendingStateHolder holder = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return holder;
    }

    /**
     * Read-then-clear means the caller takes over the ad; a later call returns null until
     * setPendingAd runs again.
     */
    public AdDataHolder takePendingAd() {
        AdDataHolder originalAd = pendingAd;
        pendingAd = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return originalAd;
    }

    /**
     * Replaces any ad not yet taken.
     */
    public void setPendingAd(AdDataHolder adDataHolder) {
        pendingAd = adDataHolder;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPendingWebInterface(String webInterfaceName, Class<? extends BaseWebInterface> webInterface) {
        // Any earlier pair not yet taken is overwritten.
        pendingWebInterface = new Pair<String, Class<? extends BaseWebInterface>>(webInterfaceName, webInterface);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns null when nothing was set or the pair was already taken.
     */
    public Pair<String, Class<? extends BaseWebInterface>> takePendingWebInterface() {
        Pair<String, Class<? extends BaseWebInterface>> webInterface = pendingWebInterface;
        pendingWebInterface = null;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return webInterface;
    }
}
