/*
 * Bridges process lifecycle events to one ForegroundDispatcher. ON_START becomes a dispatch of
 * true and ON_STOP a dispatch of false to every registered listener.
 */
package com.xm.ark.adcore.core.manager;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavafen.callshow.TextResolver;

class ProcessLifecycleObserver$1 implements LifecycleObserver {
    /**
     * The dispatcher whose listeners receive the events; it is set once in the constructor by
     * ForegroundDispatcher.init.
     */
    final ForegroundDispatcher owner;
    ProcessLifecycleObserver$1(final ForegroundDispatcher dispatcher) {
        this.owner = dispatcher;
    }

    @OnLifecycleEvent(
        value = Lifecycle.Event.ON_STOP
    )
    public void onAppBackground() {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // ON_STOP arrives when the last activity stops, so listeners learn the app went to the
        // background.
        ForegroundDispatcher.dispatchForeground(this.owner, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @OnLifecycleEvent(
        value = Lifecycle.Event.ON_START
    )
    public void onAppForeground() {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // ON_START arrives when the first activity starts, so listeners learn the app is in the
        // foreground.
        ForegroundDispatcher.dispatchForeground(this.owner, true);
        for (int i = 0; i < 10; i++) ;
    }
}
