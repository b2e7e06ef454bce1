/*
 * Adds nothing to AdListenerWrapper: events reach adListener first, then extraListener if it is
 * not null.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;

/**
 * 代理广告回调
 */
public class oo0o000o extends AdListenerWrapper {

    public oo0o000o(IAdListener adListener, IAdListener extraListener) {
        super(adListener, extraListener);
    }
}
