/*
 * Decides which onboarding guide to show and when, using switches held in the companion object and
 * flags read through SpUtils. startGuideIfNeeded is the entry point: on an instance's first run it
 * fetches the guide config on an IO coroutine, applies it to the shared switches, then dispatches,
 * and it subscribes to guideEventKey and startEventKey on the owner's lifecycle. The show methods
 * either navigate through NotificationViewHelper when their two stored flags are not both set, or
 * post startEventKey, which GuideStartObserver handles. Switch state lives in the companion and is
 * shared by every instance.
 */
package com.quavafen.callmodule.guide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import callshow.common.function.permission.notification.NotificationViewHelper
import com.quavafen.callshow.TextResolver
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EventTracker

class GuideManager {
    // 首次启动标记
    private var isFirstStart = true

    // 启动引导流程
    fun startGuideIfNeeded(owner: LifecycleOwner, isFirstStart: Boolean = true) {
        // The default of true reopens the shared gate on every call; callers passing false rely on
        // setCanStartGuide(true) or on the gate still being open.
        if (isFirstStart) {
            canStartGuide = true
        }
        // A blocked call returns before the gate is touched, so the gate stays open for the next
        // try.
        if (!EventTracker.isReady() || !canStartGuide) {
            return
        }

        // 使用后，设置 false
        canStartGuide = false
        // Only the first successful call on this instance fetches config and registers observers;
        // later calls reuse the switches already applied and dispatch directly.
        if (this.isFirstStart) {
            this.isFirstStart = false
            getConfigByNetAndStartGuide(owner)
            // A guide event switches to the other guide: the secondary one when the main guide is
            // enabled, otherwise the main one.
            EventBus.observe(guideEventKey, owner) {
                if (mainGuideEnabled) {
                    showSecondaryGuide()
                } else {
                    showMainGuide()
                }
            }

            // The observer follows the owner's lifecycle and builds the task chain on every
            // startEventKey post, including posts made by this class.
            val observer = GuideStartObserver(this, owner)
            EventBus.observe(startEventKey, owner, observer)
        } else {
            dispatchGuideFlow()
        }
    }

    // 在协程中拉取引导配置，再开始引导
    private fun getConfigByNetAndStartGuide(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            // Config is applied before dispatch on the same IO coroutine, so the flow sees the
            // fetched switches.
            applyConfig(GuideConfigRepository.requestConfigList())
            dispatchGuideFlow()
        }
    }

    // 调度引导流程
    private fun dispatchGuideFlow() {
        // Branches are tried in order, so secondaryGuideEnabled wins over alternateGuideEnabled,
        // and both win over mainGuideEnabled; both flags set means posting startEventKey,
        // otherwise navigating to the guide.
        when {
            // 次级引导
            secondaryGuideEnabled -> {
                if (readSpFlagTwo() && readSpFlag()) {
                    EventBus.post(startEventKey, "")
                } else {
                    NotificationViewHelper.navigate(TextResolver.resolveText(""))
                }
            }
            // 备用引导
            alternateGuideEnabled -> {
                if (readSpFlagAlt() && readSpFlagThree()) {
                    EventBus.post(startEventKey, "")
                } else {
                    NotificationViewHelper.navigate(TextResolver.resolveText(""), Pair(TextResolver.resolveText(""), true))
                }
            }
            // 主引导开启 -> 展示主引导
            mainGuideEnabled -> {
                showMainGuide()
            }
            // 主引导未开启 -> 展示次级引导
            else -> {
                showSecondaryGuide()
            }
        }
    }

    // 展示主引导
    private fun showMainGuide() {
        // This method and showSecondaryGuide call each other but cannot loop: entering with
        // mainGuideEnabled true and both flags set goes to showSecondaryGuide, whose
        // !mainGuideEnabled check then fails, so it posts or navigates.
        when {
            // 条件1
            readSpFlagTwo() && readSpFlag() -> {
                if (mainGuideEnabled) {
                    // 主引导开启 -> 展示次级引导
                    showSecondaryGuide()
                } else {
                    // 主引导未开启 -> 发送启动事件
                    EventBus.post(startEventKey, "")
                }
            }
            else -> {
                NotificationViewHelper.navigate(TextResolver.resolveText(""))
            }
        }
    }

    // 展示次级引导
    private fun showSecondaryGuide() {
        // This method mirrors showMainGuide with the other flag pair; with mainGuideEnabled false
        // it hands over to showMainGuide, which then posts or navigates instead of coming back.
        when {
            // 条件1
            readSpFlagAlt() && readSpFlagThree() -> {
                if (!mainGuideEnabled) {
                    // 主引导未开启 -> 展示主引导
                    showMainGuide()
                } else {
                    // 主引导开启 -> 发送启动事件
                    EventBus.post(startEventKey, "")
                }
            }

            else -> {
                NotificationViewHelper.navigate(TextResolver.resolveText(""), Pair(TextResolver.resolveText(""), true))
            }
        }
    }

    /**
     * Entries apply in list order, so the last conflicting code wins: [500, 501] leaves
     * mainGuideEnabled false. Codes 502 to 504 only set their switches to true, and a null list or
     * an unknown code changes nothing.
     */
    private fun applyConfig(it: List<TablePlaqueConfigBean>?) {
        it?.forEach { bean ->
            when (bean.functionType) {
                500 -> { mainGuideEnabled = true }
                501 -> { mainGuideEnabled = false }
                502 -> { secondaryGuideEnabled = true }
                503 -> { alternateGuideEnabled = true }
                504 -> { tertiaryGuideEnabled = true}
                600 -> { guideConfigured = true; guideMode = 1 }
                601 -> { guideConfigured = true; guideMode = 2 }
                // Codes 600, 601 and 602 map guideMode to 1, 2 and Int.MAX_VALUE.
                602 -> { guideConfigured = true; guideMode = Int.MAX_VALUE }
            }
        }
    }

    companion object {

        @JvmField
        val guideEventKey: String = TextResolver.resolveText("")

        @JvmField
        val startEventKey: String = TextResolver.resolveText("")

        @JvmField
        val lastPopTimePrefKey: String = TextResolver.resolveText("")

        /** 后端配置的引导开关 */
        private var guideConfigured = false
        /** 引导模式类型 */
        private var guideMode = 0
        private var secondaryGuideEnabled = false
        private var tertiaryGuideEnabled = false
        private var alternateGuideEnabled = false

        private var mainGuideEnabled = true

        /** 控制是否可以启动引导流程，防止多次触发。使用后，设置 false */
        private var canStartGuide = true
        /** 控制当前环境是否允许展示引导界面 */
        private var canShow = true

        @JvmStatic
        fun setCanStartGuide(canShow: Boolean) {
            this.canStartGuide = canShow
        }

        @JvmStatic
        fun setCanShow(canShow: Boolean) {
            this.canShow = canShow
        }

        @JvmStatic
        fun isCanShow() = this.canShow

        @JvmStatic
        fun setGuideConfigured(configured: Boolean) {
            this.guideConfigured = configured
        }

        @JvmStatic
        fun isGuideConfigured() = this.guideConfigured

        @JvmStatic
        fun setTertiaryGuideEnabled(enabled: Boolean) {
            this.tertiaryGuideEnabled = enabled
        }

        @JvmStatic
        fun isTertiaryGuideEnabled() = tertiaryGuideEnabled

        @JvmStatic
        fun isSecondaryGuideEnabled() = secondaryGuideEnabled

        @JvmStatic
        fun isMainGuideEnabled() = this.mainGuideEnabled

        @JvmStatic
        fun getGuideMode() = this.guideMode

        fun writeSpFlag(flag: Boolean) {
            SpUtils.putBoolean(TextResolver.resolveText(""), flag)
        }

        fun readSpFlag(): Boolean {
            return SpUtils.getBoolean(TextResolver.resolveText(""), false)
        }

        fun readSpFlagAlt(): Boolean {
            return SpUtils.getBoolean(TextResolver.resolveText(""), false)
        }

        fun readSpFlagTwo(): Boolean {
            return SpUtils.getBoolean(TextResolver.resolveText(""), false)
        }

        fun readSpFlagThree(): Boolean {
            return SpUtils.getBoolean(TextResolver.resolveText(""), false)
        }

        fun readSpIntValue(): Int {
            return SpUtils.getInt(TextResolver.resolveText(""), 0)
        }

        fun writeSpInt(value: Int) {
            SpUtils.putInt(TextResolver.resolveText(""), value)
        }

        fun readSpLong(): Long {
            return SpUtils.getLong(TextResolver.resolveText(""), 0L)
        }

        fun writeSpLong(value: Long) {
            SpUtils.putLong(TextResolver.resolveText(""), value)
        }

        fun checkSecondaryFlag(): Boolean {
            return isSecondaryGuideEnabled()
        }

        fun setGuideModeFlag(flag: Boolean) {
            setTertiaryGuideEnabled(flag)
        }

        fun isGuideActive(): Boolean {
            return isMainGuideEnabled()
        }

        /**
         * 启动引导事件
         *
         * @param forceShow 是否强制显示启动引导流程
         *
         */
        @JvmStatic
        fun launchGuide(forceShow: Boolean) {
            // With forceShow, the event chosen depends on secondaryGuideEnabled first and
            // mainGuideEnabled second.
            if (forceShow) {
                if (checkSecondaryFlag()) {
                    EventBus.post(TextResolver.resolveText(""), "")
                } else if (isGuideActive()) {
                    EventBus.post(TextResolver.resolveText(""), "")
                } else {
                    EventBus.post(TextResolver.resolveText(""), "")
                }
                return
            }

            EventBus.post(TextResolver.resolveText(""), "")
        }
    }

}
