/*
 * Runnable that passes the page's button configuration, serialized back to a JSON string, to the
 * web interface's container.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

/**
 * 在主线程按网页给出的配置设置标题栏按钮
 */
final class SetActionButtonsRunnable implements Runnable {
    final SceneSdkBaseWebInterface webInterface;
    final JSONObject params;

    SetActionButtonsRunnable(SceneSdkBaseWebInterface webInterface, JSONObject params) {
        this.webInterface = webInterface;
        this.params = params;
    }

    @Override
    public void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        // Skipped when there is no container or no configuration.
        if (container != null && params != null) {
            container.setActionButtons(params.toString());
        }
    }
}
