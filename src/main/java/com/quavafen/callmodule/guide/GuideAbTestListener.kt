/*
 * On an AB test result, sets the guide mode flag when value equals a resolved text ignoring case
 * (a null value gives false), then launches the guide.
 */
package com.quavafen.callmodule.guide

import callshow.common.function.ab.CommonABTestManager
import com.quavafen.callshow.TextResolver

/**
 * 引导方式的 AB 实验结果：命中实验组时打开第三种引导，再发出启动引导事件
 */
object GuideAbTestListener : CommonABTestManager.AbTestListener {
    override fun onResult(testId: Int, value: String?) {
        GuideManager.setGuideModeFlag(TextResolver.resolveText("").equals(value, true))
        GuideManager.launchGuide(false)
    }
}
