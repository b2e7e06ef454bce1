package com.quavafen.callmodule.ui.fragment

/**
 * 设置成功弹窗点了确定：关闭详情页回到列表
 */
class SettingSuccessAction(private val fragment: ThemeShowFragment) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (status && fragment.isAdded) {
            fragment.requireActivity().finish()
        }
    }
}
