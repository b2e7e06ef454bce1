/*
 * Builds and runs a task chain each time startEventKey fires: a lifecycle task as the entry, ad
 * loading and calendar tasks in the middle, and the guide task at the end. The order of the middle
 * two depends on whether the stored last show time is below the current day-start value.
 */
package com.quavafen.callmodule.guide

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.CalendarExt
import java.util.Calendar
import unnamed.AdLoadTask
import unnamed.CalendarTask
import unnamed.ChainTask
import unnamed.GuideTask
import unnamed.LifecycleTask

class GuideStartObserver(
    private val guideManager: GuideManager,
    private val owner: LifecycleOwner
) : Observer<String> {

    override fun onChanged(t: String) {
        // The owner must be an Activity; any other LifecycleOwner makes this cast throw.
        val activity = owner as Activity

        //读取上次展示时间
        val lastShowTime = GuideManager.readSpLong()

        // With nothing stored, readSpLong returns 0, which is below any positive day start, so a
        // first run takes the calendar-first order.
        val isCalendarNow = lastShowTime < CalendarExt.dayStartMillis(Calendar.getInstance())

        // 1. 生命周期任务（入口）
        val lifecycleTask = LifecycleTask(owner)

        // 2. 广告加载
        val adTask: ChainTask = AdLoadTask(activity)

        // 3. 自然天
        val calendarTask: ChainTask = CalendarTask(owner, isCalendarNow)

        // 4. 引导列表（终点）
        val guideTask = GuideTask(activity)

        // 5. 按顺序串起任务链
        if (isCalendarNow) {
            // 自然天优先：lifecycle → calendar → ad → guide
            lifecycleTask.setNext(calendarTask)
            calendarTask.setNext(adTask)
            adTask.setNext(guideTask)
        } else {
            // 广告优先：lifecycle → ad → calendar → guide
            lifecycleTask.setNext(adTask)
            adTask.setNext(calendarTask)
            calendarTask.setNext(guideTask)
        }

        // 6. 执行入口任务
        lifecycleTask.execute()
    }
}
