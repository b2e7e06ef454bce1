/*
 * Serves one scene id, fixed at construction, to the content SDK in two forms. getFragment builds
 * a SceneXiaomanFragment and startActivity launches SceneXiaomanActivity. Both carry the id under
 * the same key from TextResolver, so both screens read it the same way.
 */
package com.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanActivity;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanFragment;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntranceListener;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

/**
 * 小满视频场景：按场景 id 给出内容流页面
 */
public class DefaultAdListener implements SceneXiaomanApi {

    private final String sceneId;

    public DefaultAdListener(String sceneId) {
        this.sceneId = sceneId;
    }

    @NonNull
    @Override
    public XiaomanFragment getFragment() {
        // A new fragment is built on every call, so callers must not expect the same instance
        // back.
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle args = new Bundle();
        args.putString(TextResolver.resolveText(""), sceneId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getEntrance(Context context, XiaomanEntranceListener entranceListener) {
    }

    @Override
    public void startActivity(Context context) {
        Intent intent = new Intent(context, SceneXiaomanActivity.class);
        intent.putExtra(TextResolver.resolveText(""), sceneId);
        // Non-Activity contexts such as the Application need the new task flag for startActivity
        // to succeed.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
