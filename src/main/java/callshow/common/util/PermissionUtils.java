package callshow.common.util;

/**
 * 权限申请结果回调
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public abstract static class PermissionCallback {

        public abstract void onGranted();

        public void onDenied() {
        }
    }
}
