// Stand-in for the MSA (mobile security alliance) OAID vendor SDK's helper (not served by any registry): it answers "device not supported".
package com.xm.ark.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 移动安全联盟（MSA）OAID 获取
 */
public class MiitHelper {

    /**
     * 设备不支持 / 未集成 OAID 厂商 SDK
     */
    public static final int ERROR_DEVICE_NOT_SUPPORT = 1008612;

    private final AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater listener) {
        this.mListener = listener;
    }

    /**
     * 获取设备 OAID；本构建不含 MSA 厂商 SDK，按设备不支持回调错误
     */
    public void getDeviceIds(Context context) {
        if (mListener != null) {
            mListener.OnError(ERROR_DEVICE_NOT_SUPPORT);
        }
    }

    public interface AppIdsUpdater {

        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int errorCode);
    }
}
