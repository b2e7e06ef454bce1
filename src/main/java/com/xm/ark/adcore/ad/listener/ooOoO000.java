package com.xm.ark.adcore.ad.listener;

/**
 * 广告回调的空实现
 */
public class ooOoO000 extends AdActionListener {
}
