/*
 * Takes the id and risk status from the SDK engine and stores the id on the binder before
 * re-syncing its binding. It tells the scene listener only when the result differs from what the
 * binder last held.
 */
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
        // With null params there is no listener, so only the aid update below runs.
        if (sceneAdParams == null) {
            aidListener = null;
        } else {
            aidListener = sceneAdParams.getAidListener();
        }
        // The cached uuid and status change only when a listener exists and the result is new. For
        // example, a cached ("a", 1) followed by the result ("a", 1) notifies nothing, while ("a",
        // 2) or ("b", 1) updates both and notifies.
        if (aidListener != null && (TextUtils.isEmpty(this.worker.uuid) || !TextUtils.equals(this.worker.uuid, str) || this.worker.riskStatus != i)) {
            this.worker.riskStatus = i;
            this.worker.uuid = str;
            aidListener.onUuidResult(i, str);
        }
        // aid is set on every result before syncAidBinding runs.
        this.worker.aid = str;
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
