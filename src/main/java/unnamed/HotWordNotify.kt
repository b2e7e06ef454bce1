/*
 * Shows up to two trending-search titles in a fixed layout, and users can swipe it away.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import callshow.common.function.shortcut.ShortcutType

import com.xm.push.R
import com.xm.push.bean.HotInfoData
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BaseNotify

class HotWordNotify(config: PushConfig) : BaseNotify(config) {

    private var hotWords = ArrayList<HotInfoData>()

    override fun isOngoing(): Boolean = false

    override fun createRemoteViews(context: Context): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_notify_hot_word)
        // getOrNull keeps a short list from throwing. A missing entry sets null text in that view.
        remoteViews.setTextViewText(R.id.tv_first, hotWords.getOrNull(0)?.hotTitle)
        remoteViews.setTextViewText(R.id.tv_second, hotWords.getOrNull(1)?.hotTitle)
        return remoteViews
    }

    override fun getNotifyId(): Int = 7777

    override fun getNotifyName(): String = "热搜"


    override fun getShortcutType(): ShortcutType = ShortcutType.NOTIFY_HOT_WORD

    /**
     * This returns the backing list itself, not a copy.
     */
    fun getHotWords(): List<HotInfoData> {
        return hotWords
    }

}
