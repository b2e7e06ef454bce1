package callshow.common.function.permission.notification;

/**
 * 外部存储根目录
 */
public final class StoragePaths {

    private StoragePaths() {
    }

    public static String getRootDir() {
        return unnamed.StoragePaths.externalRoot;
    }
}
