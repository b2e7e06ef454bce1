package com.quavafen.callmodule.ui.fragment

import com.quavafen.callshow.TextResolver

@JvmField
val ARGS_VIDEO_CLASS = TextResolver.resolveText("")

@JvmField
val ARGS_VIDEO_POSITION = TextResolver.resolveText("")

//新流程标志位
@JvmField
val NEW_PROCESS_TYPE = TextResolver.resolveText("")

//第几页
@JvmField
val ARGS_VIDEO_PAGE_NUMBER = TextResolver.resolveText("")

//页面类型
@JvmField
val ARGS_VIDEO_PAGE_TYPE = TextResolver.resolveText("")

// 来源
@JvmField
val DATA_SOURCE = TextResolver.resolveText("")

// 来源分类名
@JvmField
val DATA_SOURCE_CATEGORY_NAME = TextResolver.resolveText("")

// 来源分类id
@JvmField
val DATA_SOURCE_CATEGORY = TextResolver.resolveText("")

// 来源微信
@JvmField
val DATA_SOURCE_WECHAT = TextResolver.resolveText("")

// 来源动态
@JvmField
val DATA_SOURCE_DYNAMIC = TextResolver.resolveText("")

// 来源铃声
@JvmField
val DATA_SOURCE_RINGTONE = TextResolver.resolveText("")

// 来源主题
@JvmField
val DATA_SOURCE_THEME = TextResolver.resolveText("")

// 来源主题id
@JvmField
val DATA_SOURCE_THEME_ID = TextResolver.resolveText("")

// 来源壁纸
@JvmField
val DATA_SOURCE_FROM_WALLPAPER = TextResolver.resolveText("")

// 来源静态壁纸
@JvmField
val DATA_SOURCE_WALLPAPER_STATIC = TextResolver.resolveText("")

// 来源标签
@JvmField
val DATA_SOURCE_FROM_TAB = TextResolver.resolveText("")
