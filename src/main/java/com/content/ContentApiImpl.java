package com.content;

import com.xm.ark.content.ContentApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;

/**
 * 内容 SDK 的实现：小满视频场景按场景 id 打开，其余内容源未接入
 */
public class ContentApiImpl extends ContentApi.DefaultContentApi {

    @Override
    public SceneXiaomanApi launchXiaoman(String debugPosId) {
        return new DefaultAdListener(debugPosId);
    }
}
