/*
 * Behaves exactly like AdListenerWrapper: events go to adListener first, then to extraListener if
 * it is not null.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;

/**
 * 代理广告回调
 */
public class AdListenerProxy extends AdListenerWrapper {

    public AdListenerProxy(IAdListener adListener, IAdListener extraListener) {
        super(adListener, extraListener);
    }
}
