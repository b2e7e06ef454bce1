/*
 * A static bus mapping string keys to lists of lifecycle-bound observers. post runs dispatch on
 * the main thread, directly when already there and otherwise through a main-looper Handler.
 * register adds an entry plus a lifecycle hook that removes it on destroy. All access to the
 * shared map locks on it, and delivery works on a copy, so observers may register or be removed
 * during a callback.
 */
package com.obraren.tool.core.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内事件总线：按 key 发送，观察者跟随 LifecycleOwner 生命周期，销毁时自动移除。
 * 只投递注册之后发出的事件，回调在主线程。
 */
public final class EventBus {

    private static final Map<String, List<Entry>> OBSERVERS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    /**
     * One registration; type is null for untyped observers and otherwise filters values by class.
     */
    private static final class Entry {
        final LifecycleOwner owner;
        final Observer observer;
        final Class<?> type;

        Entry(LifecycleOwner owner, Observer observer, Class<?> type) {
            this.owner = owner;
            this.observer = observer;
            this.type = type;
        }
    }

    public static void post(String key, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(key, value);
        } else {
            // Events posted from one background thread keep their order because they queue on the
            // main looper.
            MAIN.post(() -> dispatch(key, value));
        }
    }

    public static void postEvent(String key, Object value) {
        post(key, value);
    }

    public static void postInt(String key, int value) {
        post(key, value);
    }

    public static void observe(String key, LifecycleOwner owner, Observer observer) {
        register(key, owner, observer, null);
    }

    public static void observeString(String key, LifecycleOwner owner, Observer<String> observer) {
        register(key, owner, observer, String.class);
    }

    public static void observeInt(String key, LifecycleOwner owner, Observer<Integer> observer) {
        register(key, owner, observer, Integer.class);
    }

    @SuppressWarnings("unchecked")
    private static void dispatch(String key, Object value) {
        List<Entry> entries;
        synchronized (OBSERVERS) {
            List<Entry> list = OBSERVERS.get(key);
            if (list == null) {
                return;
            }
            // The copy is taken under the lock and iterated outside it, so callbacks never run
            // while the lock is held.
            entries = new ArrayList<>(list);
        }
        for (Entry entry : entries) {
            // Owners in any state short of destroyed still receive events, stopped ones included.
            if (entry.owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                continue;
            }
            // A null value passes every type filter, while a String posted to a key watched
            // through observeInt skips that observer.
            if (entry.type != null && value != null && !entry.type.isInstance(value)) {
                continue;
            }
            entry.observer.onChanged(value);
        }
    }

    private static void register(String key, LifecycleOwner owner, Observer observer, Class<?> type) {
        // A destroyed owner would never fire ON_DESTROY again, so its observer is not stored at
        // all.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Entry entry = new Entry(owner, observer, type);
        synchronized (OBSERVERS) {
            List<Entry> list = OBSERVERS.get(key);
            if (list == null) {
                list = new ArrayList<>();
                OBSERVERS.put(key, list);
            }
            // Registering the same observer twice keeps two entries and delivers each event twice.
            list.add(entry);
        }
        // The removal hook captures this exact entry, so only this registration is dropped when
        // the owner is destroyed.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                synchronized (OBSERVERS) {
                    List<Entry> list = OBSERVERS.get(key);
                    if (list != null) {
                        list.remove(entry);
                    }
                }
            }
        });
    }
}
