/*
 * Creates ad workers for a position and loads them only while the ad config reports ads enabled;
 * otherwise the loaders return null. Each loader hands the worker to its AdShowListener before
 * loading, so the listener's onAdLoaded can show the ad on the current top activity once it
 * arrives.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.adcore.ad.listener.ooOoO000
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

object AdLoader2 {

    @JvmStatic
    fun loadBanner(
        context: Context,
        adPosition: String,
        adContainer: ViewGroup,
        listener: AdShowListener = DefaultPushAdapter()
    ): AdWorker? {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(adContainer)
        val adWorker = createAdWorker(
            context,
            SceneAdRequest(adPosition),
            adWorkerParams,
            listener
        )
        // This must happen before load(), because the listener shows the ad only through this
        // stored reference; a null worker is stored as null, so nothing is shown.
        listener.setWorker(adWorker)
        if (adWorker != null) {
            if (AdConfig.isAdEnabled()) {
                adWorker.load()
            }
        }

        return adWorker
    }

    @JvmStatic
    @JvmOverloads
    fun createAdWorker(
        context: Context,
        sceneAdRequest: SceneAdRequest,
        adWorkerParams: AdWorkerParams?,
        iAdListener: IAdListener?,
    ): AdWorker? {
        // When ads are disabled no worker is built, and callers get null.
        return if (!AdConfig.isAdEnabled()) {
            null
        } else AdWorker(context, sceneAdRequest, adWorkerParams, iAdListener)
    }

    @JvmStatic
    @JvmOverloads
    fun loadInterstitial(
        context: Context,
        adPosition: String,
        listener: AdShowListener
    ): AdWorker? {
        // Interstitials pass no worker params; unlike banners, there is no container to attach.
        val adWorker = createAdWorker(context, SceneAdRequest(adPosition), null, listener)
        listener.setWorker(adWorker)
        if (adWorker != null) {
            if (AdConfig.isAdEnabled()) {
                adWorker.load()
            }
        }

        return adWorker
    }

    /**
     * Base listener that shows the ad as soon as it loads; subclasses add the other callbacks.
     */
    abstract class AdShowListener : ooOoO000() {

        private var worker: AdWorker? = null

        fun setWorker(adWorker: AdWorker?) {
            this.worker = adWorker
        }

        /**
         * The ad is shown on whichever activity is on top when loading finishes, not on the
         * context passed to the loader.
         */
        override fun onAdLoaded() {
            worker?.show(ActivityUtils.getTopActivity())
        }

    }
}
