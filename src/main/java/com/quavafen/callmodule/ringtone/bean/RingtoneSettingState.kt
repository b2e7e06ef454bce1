package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 铃声设置状态数据类
 */
@Keep
data class RingtoneSettingState(
    val isSuccess: Boolean,
    val message: String,
    val position: Int
)
