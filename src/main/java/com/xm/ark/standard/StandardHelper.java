/*
 * Exposes PermissionStore's permission-state text for the debug page.
 */
package com.xm.ark.standard;

/**
 * 合规流程信息（调试页展示）
 */
public class StandardHelper {

    /**
     * 已申请权限及授权状态
     */
    public static String getStandardValue() {
        return PermissionStore.describe();
    }
}
