/*
 * Contract for loading novel content into an activity from its parameters and the content config.
 */
package com.xm.ark.content.base.module.api;

import android.app.Activity;

import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.novel.NovelParams;

/**
 * 小说内容
 */
public interface NovelApi {

    void loadNovel(Activity activity, NovelParams novel, ContentConfig config);
}
