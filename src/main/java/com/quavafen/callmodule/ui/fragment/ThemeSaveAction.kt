package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.data.local.dao.ThemeDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 主题视频下载完成：把当前主题标记为已下载并存库，再在主线程弹出设置成功
 */
class ThemeSaveAction(private val fragment: ThemeShowFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val theme = fragment.viewModel.getCurrentTheme() ?: return
        theme.isDown = true
        ThemeDao.put(theme)
        withContext(Dispatchers.Main) {
            if (fragment.isAdded) {
                fragment.setSuccessDialog(3)
            }
        }
    }
}
