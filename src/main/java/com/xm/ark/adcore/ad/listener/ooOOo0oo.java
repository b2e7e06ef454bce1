package com.xm.ark.adcore.ad.listener;

/**
 * 穿山甲激励视频的应用下载监听
 */
public class ooOOo0oo extends AdDownloadListener {
}
