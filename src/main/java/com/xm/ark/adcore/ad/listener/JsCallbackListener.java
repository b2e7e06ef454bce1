package com.xm.ark.adcore.ad.listener;

/**
 * 结果需要回传给网页(JS)的回调
 */
public interface JsCallbackListener {
}
