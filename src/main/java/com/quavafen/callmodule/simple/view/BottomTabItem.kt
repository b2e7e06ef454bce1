package com.quavafen.callmodule.simple.view

import androidx.fragment.app.Fragment

/**
 * 底部菜单的一项：标题、图标、对应页面
 */
data class BottomTabItem(
    val title: String,
    val iconRes: Int,
    val fragmentClass: Class<out Fragment>
)
