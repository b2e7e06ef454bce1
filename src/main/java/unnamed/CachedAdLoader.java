/*
 * Wraps an AdLoader with the elapsed-realtime moment it was cached and a used flag, and orders
 * entries to pick which cached ad comes first. create stamps the same time on both the wrapper and
 * the loader. compareTo delegates to compareLoaders. That method puts higher ECPM first when both
 * entries are in the same pool, or when either has priority zero. After that it falls back to
 * lower priority, lower weight and finally hash code. isExpired measures age against the loader's
 * expiry setting.
 */
package unnamed;

import android.os.SystemClock;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * ad cache class
 */
public class CachedAdLoader implements Comparable {

    public final AdLoader loader;
    private final long cacheTime;
    /**
     * Starts false and changes only through setUsed.
     */
    private boolean used;

    /**
     * Private, so creation goes through create, which supplies the clock value; the time is also
     * pushed into the loader.
     */
    private CachedAdLoader(AdLoader loader, long current) {
        this.loader = loader;
        this.cacheTime = current;
        loader.setCacheTime(current);
        this.used = false;
    }

    public static CachedAdLoader create(AdLoader loader) {
        // elapsedRealtime counts from boot, so changing the wall clock does not affect expiry.
        return new CachedAdLoader(loader, SystemClock.elapsedRealtime());
    }

    private boolean isPriorityZero(AdLoader cacheLoader) {
        return cacheLoader != null && cacheLoader.getPriorityS() == 0;
    }

    @Override
    public int compareTo(Object o) {
        CachedAdLoader right = (CachedAdLoader) o;
        int res = compareLoaders(right);
        return res;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public int compareLoaders(CachedAdLoader right) {
        AdLoader cacheLoader = loader;
        AdLoader otherCacheLoader = right.loader;
        // The same loader instance compares equal; distinct loaders give 0 only if every rule
        // ties, down to hash code.
        if (cacheLoader == otherCacheLoader) {
            return 0;
        }

        // When both entries are in the share pool, higher ECPM sorts first: 12.5 against 8.0 gives
        // -1. Equal ECPM falls through.
        if (cacheLoader.isAdCodeSharePoolCache() && otherCacheLoader.isAdCodeSharePoolCache()) {
            if (cacheLoader.getEcpm() > otherCacheLoader.getEcpm()) {
                return -1;
            } else if (cacheLoader.getEcpm() < otherCacheLoader.getEcpm()) {
                return 1;
            }
        }

        if (cacheLoader.isHighEcpmPoolCache() && otherCacheLoader.isHighEcpmPoolCache()) {
            if (cacheLoader.getEcpm() > otherCacheLoader.getEcpm()) {
                return -1;
            } else if (cacheLoader.getEcpm() < otherCacheLoader.getEcpm()) {
                return 1;
            }
        }

        // If either side has priority zero and the ECPMs differ, ECPM alone decides: 5.0 against
        // 3.0 gives -1 whatever the priorities.
        if ((isPriorityZero(cacheLoader) || isPriorityZero(otherCacheLoader)) && cacheLoader.getEcpm() != otherCacheLoader.getEcpm()) {
            return cacheLoader.getEcpm() >= otherCacheLoader.getEcpm() ? -1 : 1;
        }

        //比较优先级
        if (cacheLoader.getPriorityS() < otherCacheLoader.getPriorityS()) {
            // A lower priority value sorts first, for example 1 before 3.
            return -1;
        } else if (cacheLoader.getPriorityS() > otherCacheLoader.getPriorityS()) {
            return 1;
        }

        //再比较权重
        if (cacheLoader.getWeightL() < otherCacheLoader.getWeightL()) {
            return -1;
        } else if (cacheLoader.getWeightL() > otherCacheLoader.getWeightL()) {
            //正序，小的在前
            return 1;
        }
        // The hash code settles any remaining ties.
        return Integer.compare(cacheLoader.hashCode(), otherCacheLoader.hashCode());
    }

    // the expire time is configured in minutes
    public boolean isExpired() {
        // Minutes become milliseconds: 30 gives 1,800,000 ms, so an entry cached at 1,000,000
        // expires once the clock reaches 2,800,000. A value of 0 expires at once.
        return SystemClock.elapsedRealtime() - cacheTime >= (loader.getCacheExpireTime() * 60L * 1000L);
    }

    public boolean isUsed() {
        return used;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    @Override
    public String toString() {
        // Debug text listing priority, weight, position, source type, ECPM and the target worker's
        // cache key, which is empty when there is no worker.
        return TextResolver.resolveText("") + loader.getPriorityS() +
                TextResolver.resolveText("") + loader.getWeightL() +
                TextResolver.resolveText("") + loader.getPositionId() +
                TextResolver.resolveText("") + loader.getSource().getSourceType() +
                TextResolver.resolveText("") + loader.getEcpm() +
                '}' + TextResolver.resolveText("") +
                (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) +
                TextResolver.resolveText("");
    }
}
