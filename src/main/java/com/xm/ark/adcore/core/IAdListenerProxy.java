/*
 * An ad callback that wraps another one and exposes the wrapped listener.
 */
package com.xm.ark.adcore.core;

/**
 * 代理另一个广告回调的回调
 */
public interface IAdListenerProxy extends IAdListener2 {

    IAdListener getSourceListener();
}
