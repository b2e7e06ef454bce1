/*
 * Collects cache listeners and, once the frequency config allows cache recycling, runs a monitor
 * timer whose count callback hands cache dispatch to a worker thread. Each cached ad's position
 * type and eCPM then go to every registered listener on the UI thread. Listeners added before
 * onInitCache are buffered in cacheEntries and replayed when it runs; after that they go straight
 * into pendingListeners. Adding a live listener posts a start LaunchStateEvent, and removing the
 * last one posts a stop event; checkStartEvent receives both on the main thread and resumes or
 * cancels the timer. onResult reacts to frequency-config results by starting or cancelling the
 * same timer.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.manager.ForegroundDispatcher;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStatisticsReporter;
import unnamed.BooleanCallback;
import unnamed.CachedAdLoader;
import unnamed.ConfigCacheUtils;
import unnamed.LogBuilder;

/**
 * 负责广告的缓存监听
 */
public class AdCacheWatcher implements BooleanCallback, CacheLifecycle {
    public static final int DEFAULT_COUNT = 0;
    //已生效的缓存监听对象
    private static final List<AdCacheListener> pendingListeners = new ArrayList<>();
    /**
     * Set by onInitCache; until it is true, addCacheListener only buffers entries and
     * checkStartEvent will not resume the timer.
     */
    private static volatile boolean initialized = false;
    /**
     * Set by the first addCacheListener call after initialization; checkStartEvent needs both this
     * and initialized before it resumes the timer.
     */
    private static volatile boolean hasStarted = false;
    /**
     * Gets this watcher as its callback target; its dispatchCache is what each timer count runs on
     * a worker thread.
     */
    private final CachePoolLoader cacheWorker = new CachePoolLoader(this);
    //计时器
    private final AdCountdownTimer monitorTimer = new AdCountdownTimer(60 * 1000L, 1000L) {
        @Override
        public void onTick(long millis) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            long seconds = millis / 1000L;
            TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        protected void onTickCount(int count) {

            // Integer.MAX_VALUE is logged as a resolved text label instead of its digits.
            String countStr = count == Integer.MAX_VALUE ? TextResolver.resolveText("") : String.valueOf(count);
            LogBuilder.newBuilder("")
                    .append(TextResolver.resolveText(""))
                    .append(countStr)
                    .append(TextResolver.resolveText(""))
                    .append(Thread.currentThread().getName())
                    .toString();

            // Dispatch runs on the global worker thread rather than on the thread that delivers
            // the count.
            ThreadUtils.runInGlobalWorkThread(cacheWorker::dispatchCache);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    };

    /**
     * Buffer for listeners added before initialization; addCacheListener appends under the class
     * lock, and onInitCache replays and clears it.
     */
    private static List<CacheEntry> cacheEntries = new ArrayList<>();

    /**
     * Called by the observer attached in the live path of addCacheListener; only ON_DESTROY has an
     * effect, and the owner argument is ignored.
     */
    static void removeListenerOnDestroy(AdCacheListener listener,
                                        @SuppressWarnings("unused") LifecycleOwner adHolder,
                                        Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            LogBuilder.newBuilder("")
                    .append(TextResolver.resolveText(""))
                    .append(listener)
                    .toString();
            pendingListeners.remove(listener);
            // When the last listener is removed, a stop event is posted, and checkStartEvent then
            // cancels the timer.
            if (pendingListeners.size() == 0) {
                postLaunchState(false);
            }
            for (int i = 0; i < 10; i++) {
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Runs when a buffered entry's owner is destroyed before initialization. It matches by
     * identity on both owner and listener and marks the first match loaded, so onInitCache skips
     * it. It also drops the entry's references, so the destroyed owner is not kept alive.
     */
    static synchronized void releaseEntry(@Nullable LifecycleOwner owner, @NonNull AdCacheListener listener) {
        for (CacheEntry entry : cacheEntries) {
            if (entry.owner == owner && entry.listener == listener) {
                entry.loaded = true;
                entry.clearReferences();
                break;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 放发生命周期的事件
     *
     * @param isStart true：正常回调，可以开启计时器
     */
    private static void postLaunchState(boolean isStart) {
        // Goes through EventBus so that checkStartEvent handles it on the main thread; it reaches
        // this watcher only after onInitCache has registered it.
        LaunchStateEvent launchStateEvent = new LaunchStateEvent(isStart);
        EventBus.getDefault().post(launchStateEvent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * True only when a global config with a frequency section exists and its
     * highPriceUnshowRecycleStatus equals 1; a missing config or section counts as disabled.
     */
    private static boolean isFrequencyConfigEnabled() {
        GlobalConfigBean globalConfig = ConfigCacheUtils.getGlobalConfig();
        boolean isFrequencyConfigEnabled = false;
        if (globalConfig != null && globalConfig.adFrequencyConfig != null) {
            isFrequencyConfigEnabled = globalConfig.adFrequencyConfig.highPriceUnshowRecycleStatus == 1;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isFrequencyConfigEnabled;
    }

    /**
     * Before initialization the listener is only buffered, and it is released if its owner is
     * destroyed first. Afterwards it is registered only if the frequency config is enabled;
     * otherwise it is dropped without notice.
     */
    public static void addCacheListener(@Nullable LifecycleOwner owner, @NonNull AdCacheListener listener) {
        if (!initialized) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            synchronized (AdCacheWatcher.class) {
                cacheEntries.add(new CacheEntry(owner, listener));
            }

            if (owner != null) {
                //如果 有owner 则监听owner的生命周期
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {

                    LifecycleOwner mOwner = owner;//静态方法没有this
                    AdCacheListener cacheListener = listener;

                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner adHolder, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            releaseEntry(mOwner, cacheListener);
                        }
                    }
                });
            }
            long currentTimeMillis = System.currentTimeMillis();
            int sdkInt = Build.VERSION.SDK_INT;
            if (currentTimeMillis < sdkInt) {
                System.out.println("i am a java");
            }
            if (System.currentTimeMillis() < sdkInt) {
                System.out.println("i am a java");
            }
            return;
        }

        // Set before the config check, so even a rejected listener marks the watcher as started.
        hasStarted = true;

        // 如果广告频控不是控制缓存的，添加的缓存监听不会处理
        if (!isFrequencyConfigEnabled()) {
            if (LogBuilder.compareText("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Duplicates are not filtered: the same listener added twice is notified twice per cached
        // ad, and one remove drops only one copy.
        pendingListeners.add(listener);
        TextResolver.resolveText("");
        String log = TextResolver.resolveText("") + listener;
        if (owner != null) {
            //如果 有owner 则监听owner的生命周期
            owner.getLifecycle().addObserver((LifecycleEventObserver) (adHolder, event) ->
                    removeListenerOnDestroy(listener, adHolder, event));
        } else {
            LogBuilder.newBuilder("")
                    .append(TextResolver.resolveText(""))
                    .append(listener)
                    .toString();
        }
        // Posted for every accepted listener, even when the timer is already running.
        postLaunchState(true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 计时状态事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(LaunchStateEvent event) {
        // A start event resumes the timer only after initialization and at least one later add. A
        // stop event always cancels it through startMonitor.
        if (event.isStart()) {
            if (initialized && hasStarted) {
                monitorTimer.resume();
            } else if (!initialized) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            } else {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }
        } else {
            startMonitor();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * An empty map does nothing. Each loader is marked used before its data is sent. Its position
     * type and eCPM are posted to the UI thread once per pending listener. An ad-request statistic
     * is reported for it even when no listener is registered.
     */
    public void dispatchCachedAds(HashMap<Integer, CachedAdLoader> map) {
        if (map.size() == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        for (Map.Entry<Integer, CachedAdLoader> entry : map.entrySet()) {
            CachedAdLoader value = entry.getValue();
            value.setUsed(true);//标记为已使用

            TextResolver.resolveText("");
            TextResolver.resolveText("");
            value.loader.getPositionType();
            TextResolver.resolveText("");
            value.loader.getPositionId();
            TextResolver.resolveText("");
            value.loader.getEcpm();

            int positionType = value.loader.getPositionType();
            double ecpm = value.loader.getEcpm();

            if (pendingListeners.size() == 0) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            } else {
                for (AdCacheListener cacheListener : pendingListeners) {
                    // One runnable per listener, so every onAdCached call happens on the UI thread
                    // rather than on the thread iterating here.
                    ThreadUtils.runInUIThread(new TitleLongClickListener(cacheListener, positionType, ecpm));
                }
            }
            for (int i = 0; i < 10; i++) {
            }
            AdStatisticsReporter.reportAdRequest(value.loader.getStatisticsAdBean());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The flag is set first so that the replayed addCacheListener calls take the live path instead
     * of appending to the list being iterated. EventBus registration is what lets checkStartEvent
     * receive events.
     */
    public void onInitCache() {
        initialized = true;
        ((ForegroundDispatcher) ForegroundDispatcher.getInstance()).addListener(this);
        //监听订阅
        EventBus.getDefault().register(this);
        synchronized (this) {
            if (cacheEntries.size() != 0) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                for (CacheEntry entry : cacheEntries) {
                    if (!entry.loaded) {
                        // Entries whose owner was destroyed earlier were marked loaded by
                        // releaseEntry and are skipped.
                        addCacheListener(entry.owner, entry.listener);
                    }
                }
                // Cleared after replay so that a later call does not register the same listeners
                // again.
                cacheEntries.clear();
            }
            for (int i = 0; i < 10; i++) {
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 频控可以控制缓存的时候再开始
     */
    public void checkAndStart() {
        // Calls the subscriber method directly instead of posting, so the start is handled
        // synchronously on the calling thread.
        if (isFrequencyConfigEnabled()) {// 频控可以控制缓存了，再开始定时器
            checkStartEvent(new LaunchStateEvent(true));
        } else {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 频控配置结果回调
     */
    @Override
    public void onResult(boolean isFirst) {
        // Acts only when highPriceBackendNotify is not 1, and a missing config counts as not 1. On
        // the first result it starts the timer if the frequency config allows it; on any later
        // result it cancels the timer through startMonitor.
        GlobalConfigBean globalConfig = ConfigCacheUtils.getGlobalConfig();
        boolean isOldFrequencyEnabled = globalConfig != null && globalConfig.adFrequencyConfig != null
                && globalConfig.adFrequencyConfig.highPriceBackendNotify == 1;
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        if (!isOldFrequencyEnabled) {
            if (isFirst) {
                if (isFrequencyConfigEnabled()) {
                    checkAndStart();
                } else {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else {
                startMonitor();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Only cancels the monitor timer; stop events and later config results both end up here.
     */
    public void startMonitor() {
        monitorTimer.cancel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Holds a listener added before initialization; loaded marks an entry released because its
     * owner was destroyed.
     */
    private static final class CacheEntry {
        private LifecycleOwner owner;
        private AdCacheListener listener;
        private boolean loaded;

        public CacheEntry(LifecycleOwner owner, AdCacheListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        private void clearReferences() {
            this.owner = null;
            this.listener = null;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
