/*
 * Runs one ad-loading step in a chain of tasks: execute builds an AdWorker through AdLoader2 with
 * a listener bound to this task, then loads it when ads are enabled or otherwise hands control
 * straight to the next task.
 */
package unnamed

import android.app.Activity
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * 广告加载任务
 */
class AdLoadTask(val activity: Activity) : ChainTask() {

    private var adWorker: AdWorker? = null

    companion object {
        @JvmStatic
        fun getAdWorker(adLoadTask: AdLoadTask) = adLoadTask.adWorker

        /**
         * Destroys the worker if one exists and then resumes the chain, so this call ends the ad
         * step.
         */
        @JvmStatic
        fun destroyAdWorker(adLoadTask: AdLoadTask){
            adLoadTask.adWorker?.destroy()
            adLoadTask.nextTask()?.execute()
        }
    }

    override fun execute() {
        adWorker = AdLoader2.createAdWorker(
            activity,
            SceneAdRequest(TextResolver.resolveText("FQEGBAQ=")),
            null,
            AdWorkerListener(this)
        )

        // A null worker or disabled ads skips loading, so the chain still advances.
        if (adWorker != null && AdConfig.isAdEnabled()){
            adWorker?.load()
        } else {
            nextTask()?.execute()
        }

    }
}
