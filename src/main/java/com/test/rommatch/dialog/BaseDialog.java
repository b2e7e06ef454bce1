package com.test.rommatch.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * 权限模块弹窗基类，沿用 callmodule 的 BaseDialog（布局、点击分发、显示、尺寸）
 */
public abstract class BaseDialog extends com.quavafen.callmodule.ui.dialog.BaseDialog {

    public BaseDialog() {
        super();
    }

    public BaseDialog(FragmentActivity activity) {
        super(activity);
    }
}
