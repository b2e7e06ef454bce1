/*
 * Builds the notification shown after a call ends, in one of two looks chosen by isMissCall. A
 * missed call shows its ring time and the caller's location and hides the call-quality views. Any
 * other ended call does the reverse. In both cases a non-empty phone number is matched against the
 * device contacts, so the notification can show a contact name instead of the raw number.
 */
package unnamed

import android.content.Context
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.PhoneLocationUtil
import callshow.common.util.ext.CalendarExt

import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BaseNotify

import java.util.Calendar

/**
 * ringTime is epoch milliseconds and is read only for missed calls. phoneNumber may be null or
 * empty, and then the caller-info text is left as the layout defines it.
 */
class EndOfCallNotify(
    config: PushConfig,
    private val phoneNumber: String?,
    private val isMissCall: Boolean,
    private val ringTime: Long
) : BaseNotify(config) {

    override fun isOngoing(): Boolean = false

    override fun createRemoteViews(context: Context): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_notify_end_of_call)
        // Visibility is set explicitly in both branches, so each state shows only its own views
        // and nothing depends on the layout's defaults.
        if (isMissCall) {
            remoteViews.setViewVisibility(R.id.tv_call_time, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.tv_call_location, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_call_quality, View.GONE)
            remoteViews.setViewVisibility(R.id.tv_call_quality, View.GONE)
            remoteViews.setImageViewResource(R.id.iv_call_icon, R.drawable.icon_notify_miss_call)
            remoteViews.setImageViewResource(
                R.id.iv_call_state,
                R.drawable.icon_notify_miss_call_small
            )
            remoteViews.setTextViewText(R.id.tv_call_state, "未接来电")
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = ringTime
            // A 12-hour clock is built by hand: an hour above 12 is shifted down and labelled 下午.
            // For example, hour 14 and minute 5 give "下午2:05", because minutes below 10 get a
            // leading zero.
            var hour = CalendarExt.getHour(calendar)
            val min = calendar[Calendar.MINUTE]
            var amOrPm = "上午"
            if (hour > 12) {
                amOrPm = "下午"
                hour -= 12
            }
            remoteViews.setTextViewText(
                R.id.tv_call_time,
                "$amOrPm$hour:${if (min < 10) "0" else ""}$min"
            )
            // Any exception from the location lookup is caught, which leaves the location view
            // with the layout's own text.
            try {
                remoteViews.setTextViewText(
                    R.id.tv_call_location,
                    PhoneLocationUtil.getLocation(phoneNumber)
                )
            } catch (e: Exception) {
            }
        } else {
            remoteViews.setViewVisibility(R.id.tv_call_time, View.GONE)
            remoteViews.setViewVisibility(R.id.tv_call_location, View.GONE)
            remoteViews.setViewVisibility(R.id.iv_call_quality, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.tv_call_quality, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_call_icon, R.drawable.icon_notify_receiver_call)
            remoteViews.setImageViewResource(
                R.id.iv_call_state,
                R.drawable.icon_notify_receiver_call_small
            )
            remoteViews.setTextViewText(R.id.tv_call_state, "通话结束")
        }
        // The query has no selection, so every phone entry is scanned in turn. Only the stored
        // number has its spaces removed before the exact comparison, and the first match's display
        // name is used. If contacts permission is missing, the query throws, the error is caught,
        // and the name stays empty.
        if (!TextUtils.isEmpty(phoneNumber)) {
            var name = ""
            try {
                val res = context.contentResolver
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                val cursor = res.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    null,
                    null,
                    null
                )
                while (cursor != null && cursor.moveToNext()) {
                    val number: String =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    if (TextUtils.isEmpty(number)) continue
                    if (TextUtils.equals(phoneNumber, number.replace(" ", ""))) {
                        name =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                        break
                    }
                }
            } catch (e: Exception) {
            }
            // When no contact matches, the raw phone number is shown instead.
            if (TextUtils.isEmpty(name)) {
                remoteViews.setTextViewText(R.id.tv_call_info, phoneNumber)
            } else {
                remoteViews.setTextViewText(R.id.tv_call_info, name)
            }
        }
        return remoteViews
    }

    /**
     * The ID is fixed, so every end-of-call notification uses the same ID whichever branch built
     * it.
     */
    override fun getNotifyId(): Int = 1111

    override fun getNotifyName(): String = if (isMissCall) "未接来电" else "通话结束"

    override fun getShortcutType(): ShortcutType = ShortcutType.NOTIFY_END_OF_CALL

}
