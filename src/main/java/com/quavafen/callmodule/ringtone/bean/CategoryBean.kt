/*
 * Holds one category's id, name, orders, type, desc, background image URL and introduce text as
 * mutable fields.
 */
package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

@Keep
data class CategoryBean(
    // 分类Id
    var id: Int = 0,
    // 分类名称
    var name: String = "",
    var orders: Int = 0,
    var type: Int = 0,
    //描述
    var desc: String = "",
    //分类背景图
    var backgroundUrl: String = "",
    var introduce: String = ""
)
