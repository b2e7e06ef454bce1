/*
 * Decides, as a chain step, whether to open the notification guide. It passes control to the next
 * task when GuideSwitch is off, the stored flag is set, or the tertiary guide is disabled.
 * Otherwise it observes an EventBus event with ThemeChangeObserver, stamps the pop time and
 * navigates to the guide without advancing the chain itself.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import callshow.common.function.permission.notification.NotificationViewHelper
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.GuideSwitch
import com.quavafen.callshow.TextResolver
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.SpUtils

class LifecycleTask(private val lifecycleOwner: LifecycleOwner) : ChainTask() {


    override fun execute() {
        var needGuideBar = !GuideSwitch.isOn()

        val aaBool = SpUtils.getBoolean(GuideManager.lastPopTimePrefKey, false)
        if (aaBool){
            needGuideBar = true
        }

        if (!GuideManager.isTertiaryGuideEnabled()) {
            //三级引导未启用时不弹窗引导栏
            needGuideBar = true
        }
        if (needGuideBar) {
            nextTask()?.execute()
            return
        }

        EventBus.observe(TextResolver.resolveText(""), lifecycleOwner, ThemeChangeObserver(this))
        GuideManager.writeSpLong(System.currentTimeMillis())
        NotificationViewHelper.navigate(TextResolver.resolveText(""))
    }
}
