/*
 * Contract for loading info content from a context, its load parameters and the content config.
 */
package com.xm.ark.content.base.module.api;

import android.content.Context;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;

/**
 * 资讯内容
 */
public interface InfoApi {

    void loadInfo(Context context, InfoParams info, ContentConfig config);
}
