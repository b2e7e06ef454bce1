/*
 * Wraps a ViewRemoveCallback for an ObservableRemoveView. A null callback is ignored, and any
 * Exception the callback throws is swallowed, so a failing callback cannot break the view's
 * removal.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class RemoveListenerAdapter implements ObservableRemoveView.ViewRemoveCallback {


    public final ObservableRemoveView.ViewRemoveCallback callback;

    public RemoveListenerAdapter(ObservableRemoveView.ViewRemoveCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onViewRemoved() {

        if (callback != null) {
            try {
                callback.onViewRemoved();
            } catch (Exception e) {
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
