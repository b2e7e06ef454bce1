package com.quavafen.callmodule.ui.dialog

/**
 * 推荐弹窗：点“重新加载”
 */
interface DialogClickListen {
    fun reload()
}
