/*
 * Sends each IAdListener2 event to a main listener first and then to a list of extra listeners. It
 * skips null entries and skips the main listener if it also appears in the list, so the main
 * listener hears each event once. clearListener removes one listener from both places, or empties
 * both when given null. The list is kept as passed in, not copied, so the caller and this class
 * share it.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.Placeholder;

import java.util.List;

/**
 * 把广告事件分发给主回调和附加的回调列表
 */
public class AdEventListener implements IAdListener2 {

    /**
     * Not final, because clearListener can set it to null.
     */
    private IAdListener adListener;
    private final List<IAdListener> listeners;

    public AdEventListener(IAdListener adListener, List<IAdListener> listeners) {
        this.adListener = adListener;
        this.listeners = listeners;
    }

    /**
     * 移除回调: 传 null 时移除全部回调
     */
    public void clearListener(IAdListener listener) {
        // Null means clear everything; it is not looked up in the list.
        if (listener == null) {
            adListener = null;
            if (listeners != null) {
                listeners.clear();
            }
            return;
        }
        // The main listener is matched by identity.
        if (adListener == listener) {
            adListener = null;
        }
        if (listeners != null) {
            // List.remove drops only the first entry equal to the listener.
            listeners.remove(listener);
        }
    }

    /**
     * The action applied to each listener, which lets every event share dispatch and its skip
     * rules.
     */
    private interface Action {
        void run(IAdListener listener);
    }

    private void dispatch(Action action) {
        // Read once into a local, so the call and the skip check in the loop use the same main
        // listener during this dispatch.
        IAdListener main = adListener;
        if (main != null) {
            action.run(main);
        }
        if (listeners != null) {
            // The shared list is iterated directly, so callbacks must not add to it or remove from
            // it during dispatch.
            for (IAdListener listener : listeners) {
                if (listener != null && listener != main) {
                    action.run(listener);
                }
            }
        }
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        dispatch(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // IAdListener2 listeners get the ErrorInfo; plain IAdListener ones get the call without
        // arguments.
        dispatch(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onAdExtraReward(Placeholder extra) {
        // Only IAdListener2 listeners can receive the extra reward; all others are skipped without
        // notice.
        dispatch(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(extra);
            }
        });
    }
}
