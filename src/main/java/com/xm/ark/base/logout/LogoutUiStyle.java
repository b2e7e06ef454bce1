package com.xm.ark.base.logout;

/**
 * 注销页样式
 */
public enum LogoutUiStyle {
    /**
     * 清除信息样式
     */
    InfoClear
}
