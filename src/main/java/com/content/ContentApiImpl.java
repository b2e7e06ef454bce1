/*
 * Opens content screens for the content SDK. load starts ContentActivity carrying the content
 * position id, and launchXiaoman hands back a DefaultAdListener bound to the given id.
 */
package com.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.ContentActivity;
import com.xm.ark.content.ContentApi;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;

/**
 * 内容 SDK 的实现：资讯按内容位 id 打开 ContentActivity，小满视频场景按场景 id 打开
 */
public class ContentApiImpl extends ContentApi.DefaultContentApi {

    @Override
    public void load(Context context, InfoParams params) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra(TextResolver.resolveText(""), params.getContentPosId());
        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context needs the new task flag, otherwise
            // Android refuses the launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public SceneXiaomanApi launchXiaoman(String debugPosId) {
        // The id passed here becomes the listener's scene id.
        return new DefaultAdListener(debugPosId);
    }
}
