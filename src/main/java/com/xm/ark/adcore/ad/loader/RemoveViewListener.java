/*
 * Forwards view removal to the loader: when the observed view reports removal, unRegisterView is
 * called on that loader's nativeAdData.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class RemoveViewListener
        implements ObservableRemoveView.ViewRemoveCallback {

    public final AdLoader loader;

    public RemoveViewListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onViewRemoved() {
        this.loader.nativeAdData.unRegisterView();
    }

}
