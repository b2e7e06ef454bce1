/*
 * Supplies an increasing activation count as the result value. Each setListener call bumps a
 * counter, passes it to the callback as a string and saves it in an MMKV store, so a new instance
 * resumes from the stored count. Users whose attribution time is more than a day old get no
 * callback.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 以递增的激活次数作为回调值
 */
public class SequenceIdProvider implements AdRequester {

    /**
     * Makes the increment, the callback and the store write one step per call.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MMKVUtils.mmkvWithID(TextResolver.resolveText(""));
    private static final String DEFAULT_TAG = TextResolver.resolveText("");

    static {
        TextResolver.resolveText("");
    }

    /**
     * {@link SequenceIdProvider#store }
     * 中记录 {@link SequenceIdProvider#counter } 的键
     */
    private static final String COUNTER_KEY = TextResolver.resolveText("");

    /**
     * 当前激活次数
     */
    private int counter = 0;

    {
        // Runs after the field initialisers above it, so store is already set; moving this block
        // above store would dereference a null field.
        counter = store.getInt(TextResolver.resolveText(""), 0);
    }

    @Override
    public int getPriority() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 10030;
    }

    @Override
    public void loadAd(AdLoader adLoader, ResultCallback callback) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void setListener(ResultCallback resultCallback) {
        ResultCallback callback = resultCallback;
        // 归因时间超过一天的用户直接返回
        IUserService iUserService =
                ModuleService.getService(IUserService.class);
        if (iUserService != null) {
            long userAttributionTime = iUserService.getUserAttributionTime();
            long currentTime = System.currentTimeMillis();
            // 24 * 60 * 60 * 1000 is one day in milliseconds (86,400,000). With no IUserService
            // registered, this check is skipped.
            if (currentTime - userAttributionTime > 24 * 60 * 60 * 1000) {
                TextResolver.resolveText("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
        }


        lock.writeLock().lock();
        try {
            counter++;
            // 以当前次数作为回调值
            String txt = TextResolver.resolveText("");
            txt = String.valueOf(counter);
            // Called inside the lock and before the save, so if it throws, the in-memory count has
            // advanced but the store keeps the old value. A stored 4 gives the callback "5", and
            // then 5 is stored.
            callback.onResult(txt);
            //更新新的次数统计
            store.encode(COUNTER_KEY, counter);
        } finally {
            lock.writeLock().unlock();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
