package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 播放状态数据类
 */
@Keep
data class PlayingState(
    val categoryId: Int,
    val isPlaying: Boolean,
    val position: Int
)
