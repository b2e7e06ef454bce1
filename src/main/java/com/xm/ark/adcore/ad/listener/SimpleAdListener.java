package com.xm.ark.adcore.ad.listener;

/**
 * 广告回调的空实现
 */
public class SimpleAdListener extends AdActionListener {
}
