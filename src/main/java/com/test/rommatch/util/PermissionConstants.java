package com.test.rommatch.util;

/**
 * 权限引导常量
 */
public final class PermissionConstants {

    /** 引导方式：1 为页面内动画引导 */
    public static final int GUIDE_MODE = 1;

    private PermissionConstants() {
    }
}
