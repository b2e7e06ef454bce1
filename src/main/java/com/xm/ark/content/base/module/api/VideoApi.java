/*
 * Contract for loading video content into an activity from its parameters and the content config.
 */
package com.xm.ark.content.base.module.api;

import android.app.Activity;

import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.video.VideoParams;

/**
 * 视频内容
 */
public interface VideoApi {

    void loadVideo(Activity activity, VideoParams video, ContentConfig config);
}
