/*
 * Process-wide singleton that fans out app foreground and background changes to BooleanCallback
 * listeners. init registers a ProcessLifecycleObserver$1 with ProcessLifecycleOwner. That observer
 * calls dispatchForeground with true on process start and false on stop, and each listener then
 * gets onResult in the order it was added.
 */
package com.xm.ark.adcore.core.manager;

import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavafen.callshow.TextResolver;

import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanCallback;
import unnamed.ForegroundAware;

public class ForegroundDispatcher implements ForegroundAware {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static ForegroundDispatcher instance = null;
    /**
     * Set by init, so later init calls return without adding a second lifecycle observer.
     */
    private static boolean initialized = false;

    /**
     * Duplicates are allowed: a listener added twice is called twice, and removeListener drops
     * only the first occurrence.
     */
    private final List<BooleanCallback> listeners = new ArrayList<>();

    private ForegroundDispatcher() {
    }

    /**
     * Callers cast the returned ForegroundAware back to ForegroundDispatcher to reach addListener
     * and removeListener.
     */
    public static ForegroundAware getInstance() {
        if (instance == null) {
            synchronized (ForegroundDispatcher.class) {
                if (instance == null) {
                    instance = new ForegroundDispatcher();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return instance;
    }

    public void addListener(BooleanCallback listener) {
        listeners.add(listener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    public void removeListener(BooleanCallback listener) {
        listeners.remove(listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    public static void init() {
        //此方法必须在ui线程里运行，否则会崩溃
        if (!initialized) {
            initialized = true;
            ForegroundDispatcher instance = (ForegroundDispatcher) getInstance();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // ProcessLifecycleOwner reports start and stop for the whole app process, not for
            // single activities.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver$1(instance));
        }
    }

    static void dispatchForeground(ForegroundDispatcher instance, boolean foreground) {
        // Iterates the live list, so a listener must not add or remove listeners inside onResult;
        // that would make the loop throw ConcurrentModificationException.
        for (BooleanCallback listener : instance.listeners) {
            listener.onResult(foreground);
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }
}
