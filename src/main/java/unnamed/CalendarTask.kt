/*
 * Decides, as one step in the task chain, whether a once-per-day notification guide is offered.
 * execute passes straight on when the guide is not configured or GuideSwitch is on. Otherwise it
 * registers BrandThemeObserver instances on the lifecycle owner and compares the stored last-pop
 * time with the start of today. It then either requests an A/B value or moves to the next task,
 * and the A/B callback chooses how NotificationViewHelper navigates, passing isDayFirst through.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationViewHelper
import callshow.common.util.ext.CalendarExt
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.GuideSwitch
import com.quavafen.callshow.TextResolver
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.SpUtils
import java.util.Calendar

class CalendarTask(
    private val lifecycleOwner: LifecycleOwner,
    private val isDayFirst: Boolean
) : ChainTask() {

    companion object {
        /**
         * AB测试结果监听
         */
        @JvmStatic
        fun onAbTestResult(task: CalendarTask, code: Int, value: String?) {
            if (TextResolver.resolveText("")
                    .equals(value, true) && !task.isDayFirst
            ) {
                NotificationViewHelper.navigate(TextResolver.resolveText(""))
            } else {
                NotificationViewHelper.navigate(
                    TextResolver.resolveText(""), TextResolver.resolveText("") to false,
                    TextResolver.resolveText("") to task.isDayFirst
                )
            }
        }
    }

    override fun execute() {
        val manager = GuideManager

        val guideConfigured = manager.isGuideConfigured()

        var needGuideBar = !guideConfigured

        if (GuideSwitch.isOn()) {
            needGuideBar = true
        }

        if (needGuideBar) {
            nextTask()?.execute()
            return
        }

        EventBus.observe(TextResolver.resolveText(""), lifecycleOwner, BrandThemeObserver(this))
        EventBus.observe(TextResolver.resolveText(""), lifecycleOwner, BrandThemeObserver(this))

        val lastShowTime = SpUtils.getLong(manager.lastPopTimePrefKey, 0L)
        val lastDayTime = CalendarExt.startOfDayMillis(Calendar.getInstance())

        // Example: a last pop stored yesterday at 23:00 is below today's midnight, so the daily
        // count resets to 0 and the A/B request runs. A pop earlier today instead compares the
        // stored count with getGuideMode.
        if (lastShowTime < lastDayTime) {
            manager.writeSpInt(0)
            requestAbTest()
        } else {
            if (manager.readSpIntValue() < manager.getGuideMode()) {
                requestAbTest()
            } else {
                nextTask()?.execute()
            }
        }
    }

    /**
     * AB测试请求
     *
     */
    private fun requestAbTest() {
        // Stamps the current time before requesting, so a later execute on the same day falls into
        // the count branch.
        GuideManager.writeSpLong(System.currentTimeMillis())
        CommonABTestManager.requestAbValue(
            388) { code, value ->
            onAbTestResult(
                this,
                code,
                value
            )
        }
    }
}
