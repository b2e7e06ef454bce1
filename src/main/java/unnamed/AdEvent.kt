package unnamed

import com.xm.ark.adcore.core.AdSdkManager
import com.xm.ark.statistics.StatisticsManager

object AdEvent {
    @JvmStatic
    fun sendEvent(errorCode: Int, value: String) {
        AdSdkManager.getApplication()?.let { StatisticsManager.getInstance(it).reportKeyValue(errorCode.toString(), value) }
    }
}
