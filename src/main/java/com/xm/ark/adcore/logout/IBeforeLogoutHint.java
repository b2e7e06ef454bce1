/*
 * One action the host runs before the logout hint page opens.
 */
package com.xm.ark.adcore.logout;

/**
 * 打开注销提示页前由宿主执行的动作
 */
public interface IBeforeLogoutHint {
    void run();
}
