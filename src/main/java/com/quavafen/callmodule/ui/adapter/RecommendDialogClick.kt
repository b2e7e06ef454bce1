package com.quavafen.callmodule.ui.adapter

/**
 * 老用户推荐弹窗里点了某个主题
 */
interface RecommendDialogClick {
    fun enter()
}
