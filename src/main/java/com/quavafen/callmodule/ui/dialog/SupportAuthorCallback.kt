package com.quavafen.callmodule.ui.dialog

/**
 * 支持作者弹窗的回调
 */
interface SupportAuthorCallback {
    fun close()

    fun onClick(dialog: BindingDialog<*>)

    fun onShow(dialog: BindingDialog<*>)
}

/**
 * 把支持作者弹窗的结果转给回调：看完广告(true) -> onClick，否则 -> close
 */
internal class SupportAuthorBlock(private val callback: SupportAuthorCallback) : (Boolean) -> Unit {
    var dialog: BindingDialog<*>? = null

    override fun invoke(status: Boolean) {
        val shown = dialog
        if (status && shown != null) callback.onClick(shown) else callback.close()
    }
}
