/*
 * Marks the guide as startable but not showable. Then, once per process, it either records a first
 * launch in preferences or navigates to the notification permission guide with a pull-in
 * animation.
 */
package unnamed

import android.app.Activity
import callshow.common.function.permission.notification.NotificationViewHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.TextResolver
import com.obraren.tool.utils.SpUtils

class GuideTask(private val activity: Activity) : ChainTask() {

    companion object {
        private val prefKey = TextResolver.resolveText("")
        private  var firstRun = true
    }

    override fun execute() {
        val manager = GuideManager
        manager.setCanStartGuide(true)
        manager.setCanShow(false)

        // firstRun lives in the companion, so later instances and calls only reset the
        // GuideManager flags.
        if (!firstRun) {
            return
        }
        firstRun = false

        if (SpUtils.getBoolean(prefKey, true)){
            SpUtils.putBoolean(prefKey, false)
        }else{
            //导航开启通知栏权限引导
            NotificationViewHelper.navigate(TextResolver.resolveText(""), TextResolver.resolveText("") to 2)
            activity.overridePendingTransition(R.anim.pull_in, 0)
        }
    }
}
