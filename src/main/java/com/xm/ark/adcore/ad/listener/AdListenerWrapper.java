/*
 * Fits the two-listener form onto AdEventListener by turning the optional second listener into its
 * extra list.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装一个广告回调(以及可选的第二个回调), 子类可在转发前后插入自己的处理
 */
public class AdListenerWrapper extends AdEventListener {

    public AdListenerWrapper(IAdListener adListener, IAdListener extraListener) {
        super(adListener, listOf(extraListener));
    }

    /**
     * Returns a new mutable list, empty for null, so that clearListener can still remove from it.
     */
    static List<IAdListener> listOf(IAdListener listener) {
        List<IAdListener> list = new ArrayList<>();
        if (listener != null) {
            list.add(listener);
        }
        return list;
    }
}
