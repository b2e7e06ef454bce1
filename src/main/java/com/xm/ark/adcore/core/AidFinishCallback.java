package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.sdk.engine.AIDCallBack;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.log.LogUtils;

import unnamed.UuidCallback;

class AidFinishCallback implements AIDCallBack {
    final AidBinder worker;
    final SceneAdParams params;

    AidFinishCallback(AidBinder aidBinder, SceneAdParams sceneAdParams) {
        this.worker = aidBinder;
        this.params = sceneAdParams;
    }

    @Override // com.sdk.engine.AIDCallBack
    public void onFinish(String str, int i) {
        UuidCallback aidListener;
        SceneAdParams sceneAdParams = this.params;
        if (sceneAdParams == null) {
            aidListener = null;
        } else {
            aidListener = sceneAdParams.getAidListener();
        }
        if (aidListener != null && (TextUtils.isEmpty(AidBinder.access$5100(this.worker)) || !TextUtils.equals(AidBinder.access$5100(this.worker), str) || AidBinder.access$5200(this.worker) != i)) {
            AidBinder.access$5300(this.worker, i);
            AidBinder.access$5500(this.worker, str);
            aidListener.onUuidResult(i, str);
        }
        AidBinder.access$5400(this.worker, str);
        this.worker.syncAidBinding();
        if (LogUtils.isLogEnable()) {
            TextResolver.resolveText(i == 2 ? "" : i == 1 ? "" : "");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
