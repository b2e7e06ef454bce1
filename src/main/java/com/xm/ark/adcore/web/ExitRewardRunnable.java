/*
 * Runnable that asks the web interface's current container to show the exit-reward popup for the
 * given bean.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * 在主线程让网页容器显示退出奖励弹窗
 */
final class ExitRewardRunnable implements Runnable {
    final SceneSdkBaseWebInterface webInterface;
    final AdModuleExcitationBean bean;

    ExitRewardRunnable(SceneSdkBaseWebInterface webInterface, AdModuleExcitationBean bean) {
        this.webInterface = webInterface;
        this.bean = bean;
    }

    @Override
    public void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        // If the interface has no container at run time, the popup is silently dropped.
        if (container != null) {
            container.showExitRewardView(bean);
        }
    }
}
