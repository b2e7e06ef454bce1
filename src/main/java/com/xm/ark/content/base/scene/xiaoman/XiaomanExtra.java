package com.xm.ark.content.base.scene.xiaoman;

/**
 * 小满页面需要宿主提供的额外功能
 */
public interface XiaomanExtra {

    /**
     * 关闭承载的页面
     */
    void onFinishActivity();

    /**
     * 网页标题已获取
     */
    void onReceivedTitle(String title);
}
