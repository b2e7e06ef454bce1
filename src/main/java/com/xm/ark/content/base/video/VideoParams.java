package com.xm.ark.content.base.video;

/**
 * 视频内容的加载参数
 */
public class VideoParams {
}
