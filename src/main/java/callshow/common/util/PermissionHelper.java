package callshow.common.util;

import android.Manifest;
import android.content.Context;

import com.obraren.tool.utils.SpUtils;

/**
 * 申请存储权限（下载视频用），key 记录该场景是否申请过
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void requestPermission(Context context, String key, PermissionUtils.PermissionCallback callback) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (com.blankj.utilcode.util.PermissionUtils.isGranted(permissions)) {
            callback.onGranted();
            return;
        }
        SpUtils.putBoolean(key, true);
        com.blankj.utilcode.util.PermissionUtils.permission(permissions)
                .callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        callback.onDenied();
                    }
                })
                .request();
    }
}
