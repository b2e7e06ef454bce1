/*
 * Sends a key/value statistics event through the ad SDK's statistics manager, using the error
 * code's decimal text as the key.
 */
package unnamed

import com.xm.ark.adcore.core.AdSdkManager
import com.xm.ark.statistics.StatisticsManager

object AdEvent {
    @JvmStatic
    fun sendEvent(errorCode: Int, value: String) {
        StatisticsManager.getInstance(AdSdkManager.getApplication()).reportKeyValue(errorCode.toString(), value)
    }
}
