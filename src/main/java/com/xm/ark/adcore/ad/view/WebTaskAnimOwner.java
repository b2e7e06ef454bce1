/*
 * Lets helpers set the flag that marks the task bar's pulse animation as running.
 */
package com.xm.ark.adcore.ad.view;

/**
 * 持有任务条头像动画状态的对象
 */
interface WebTaskAnimOwner {
    void setAvatarAnimation(boolean running);
}
