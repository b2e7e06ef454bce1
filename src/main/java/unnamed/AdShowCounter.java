/*
 * Counts ad loads for position types 6 and 4, keeps the count in an MMKV store and reports each
 * new count as a string through the callback. AdShowCounter acts as an AdLoaderHandler with fixed
 * priority 5. showCount is read from the store once at construction. After that, only loadAd
 * changes it, under the write lock.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.quavafen.callshow.TextResolver;

public class AdShowCounter implements AdLoaderHandler {

    private static final String countKey;
    private static final String defaultTag = TextResolver.resolveText("");

    /**
     * Only the write lock is ever taken, so each increment, callback and store write runs as one
     * step per thread.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(TextResolver.resolveText(""));
    /**
     * Read once when the instance is built; 0 when the store holds no value under that key.
     */
    private int showCount = store.getInt(TextResolver.resolveText(""), 0);

    static {
        TextResolver.resolveText("");
        countKey = TextResolver.resolveText("");
    }

    @Override
    public int getPriority() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return 5;
    }

    @Override
    public void loadAd(AdLoader adLoader, ResultCallback resultCallback) {
        // A null loader is ignored and nothing is counted.
        if (null == adLoader) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        int positionType = adLoader.getPositionType();
        // Only these two position types are counted; any other loader passes through unchanged.
        if (positionType == 6
                || positionType == 4) {
            lock.writeLock().lock();
            try {
                showCount++;
                adLoader.getPositionId();
                TextResolver.resolveText("");
                TextResolver.resolveText("");

                // The callback gets the already incremented value, so a count of 2 becomes the
                // string "3". resultCallback must be a ShowCountCallback, or the cast throws; the
                // finally block still releases the lock.
                String count = String.valueOf(showCount);
                ((ShowCountCallback) resultCallback).onShowCount(count);
                // Written after the callback and inside the lock, so the stored number equals the
                // one just reported.
                store.encode(countKey, showCount);
            } finally {
                lock.writeLock().unlock();
            }

        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    public void setListener(ResultCallback adResultListener) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
