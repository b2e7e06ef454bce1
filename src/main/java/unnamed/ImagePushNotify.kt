/*
 * Same layout choice and image loading as the closable image push. This one, though, reports
 * itself as ongoing, so users cannot swipe it away. It also has its own ID, name and shortcut
 * type.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import callshow.common.function.shortcut.ShortcutType

import com.bumptech.glide.Glide
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BaseNotify

class ImagePushNotify(config: PushConfig) : BaseNotify(config) {

    override fun isOngoing(): Boolean = true

    override fun createRemoteViews(context: Context): RemoteViews {
        // Suffixes are checked in order, for example "x176" picks the 176 layout. Null or
        // unmatched styles use the 104 layout.
        val remoteViews: RemoteViews = when {
            getConfig().style?.endsWith("176") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height176)
            }

            getConfig().style?.endsWith("133") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height133)
            }

            getConfig().style?.endsWith("158") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height158)
            }

            getConfig().style?.endsWith("88") == true -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height88)
            }

            else -> {
                RemoteViews(context.packageName, R.layout.layout_notify_image_push_height104)
            }
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_close, getClosePendingIntent(context))
        // This blocks until Glide finishes loading. If loading fails, the notification is returned
        // without an image.
        try {
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(getConfig().imageUrl)
                .submit()
                .get()
            remoteViews.setImageViewBitmap(R.id.iv_img, bitmap)
        } catch (e: Exception) {
        }
        return remoteViews
    }

    override fun getNotifyId(): Int = 6666

    override fun getNotifyName(): String = "图片"

    override fun getShortcutType(): ShortcutType = ShortcutType.NOTIFY_IMAGE


}
