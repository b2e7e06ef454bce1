package callshow.common.util.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * 日期与倒计时工具
 */
object CalendarExt {

    /** 当天零点的毫秒时间 */
    @JvmStatic
    fun dayStartMillis(calendar: Calendar): Long {
        val day = calendar.clone() as Calendar
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.timeInMillis
    }

    @JvmStatic
    fun startOfDayMillis(calendar: Calendar): Long = dayStartMillis(calendar)

    @JvmStatic
    fun getHour(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)

    /** 每秒回调剩余秒数，结束回调 onFinish */
    fun countDown(
        totalSeconds: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        coroutineScope: CoroutineScope
    ): Job {
        return coroutineScope.launch {
            var remain = totalSeconds
            while (remain > 0) {
                onTick(remain)
                delay(1000L)
                remain--
            }
            onFinish()
        }
    }
}
