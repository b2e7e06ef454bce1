/*
 * Preloads the videos beside the shown page through VideoCacheHelper: the next item whenever it
 * exists, and the previous item only when its index is at least 1.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.util.VideoCacheHelper

internal fun preloadAdjacentVideos(position: Int, themes: List<ThemeData>) {
    // 预加载 1~2 个
    // 下一个
    if (position + 1 < themes.size) {
        VideoCacheHelper.preload(themes.get(position + 1).videoUrl)
    }
    // 上一个
    if (position - 1 > 0 && position - 1 < themes.size) {
        VideoCacheHelper.preload(themes.get(position - 1).videoUrl)
    }
}
