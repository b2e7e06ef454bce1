/*
 * Collects small helpers for the ad module: MMKV stores by id, dp and dimension-string conversion,
 * ad switches, a handler on its own thread, a scene path JSON builder, loading and showing an ad
 * for a position, and reading a system property by reflection. Every switch returns the negation
 * of PrefsHelper.loadCachedFlag, so they always change together.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.HandlerThread
import com.alibaba.fastjson.JSONObject
import com.tencent.mmkv.MMKV
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.AdSdkManager
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * 广告模块的通用配置与工具：存储、尺寸换算、开关、场景广告启动。
 */
object AdConfig {

    @JvmStatic
    fun getMmkv(id: String): MMKV = MMKV.mmkvWithID(id)

    @JvmStatic
    fun getStore(id: String): MMKV = MMKV.mmkvWithID(id)

    @JvmStatic
    fun getPreferences(id: String): MMKV = MMKV.mmkvWithID(id)

    /** "12" / "12dp" / "12px" 转成像素。 */
    @JvmStatic
    fun parseDimension(value: String?): Float {
        // Null or blank input gives 0. Values ending in px are used as is, while dp values and
        // bare numbers are scaled by the system density: " 12DP " at density 3 gives 36. Text that
        // is not a number throws NumberFormatException.
        val text = value?.trim()?.lowercase() ?: return 0f
        if (text.isEmpty()) return 0f
        return when {
            text.endsWith("px") -> text.removeSuffix("px").trim().toFloat()
            text.endsWith("dp") -> text.removeSuffix("dp").trim().toFloat() * Resources.getSystem().displayMetrics.density
            else -> text.toFloat() * Resources.getSystem().displayMetrics.density
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** 自然量（受限）用户不展示广告。 */
    @JvmStatic
    fun isAdEnabled(): Boolean = !PrefsHelper.loadCachedFlag()

    @JvmStatic
    fun isEnabled(): Boolean = !PrefsHelper.loadCachedFlag()

    /** 小米机型在非受限模式下需要额外的权限项。 */
    @JvmStatic
    fun needsExtraPermissions(): Boolean = !PrefsHelper.loadCachedFlag()

    @JvmStatic
    fun isDebug(): Boolean = AdSdkManager.isDebug()

    suspend fun delayMillis(millis: Long) {
        kotlinx.coroutines.delay(millis)
    }

    /** 带独立后台线程的 Handler。 */
    @JvmStatic
    fun createHandler(name: String, callback: Handler.Callback?): Handler {
        val thread = HandlerThread(name)
        // The thread is started before its looper is taken, because a HandlerThread has a looper
        // only once it is running.
        thread.start()
        return Handler(thread.looper, callback)
    }

    /** 场景 id 与入口/来源组成的场景路径 JSON。 */
    @JvmStatic
    fun buildScenePath(sceneId: String?, path: SceneAdPath): String {
        val json = JSONObject()
        json["sceneId"] = sceneId
        json["activityEntrance"] = path.activityEntrance
        json["activitySource"] = path.activitySource
        return json.toJSONString()
    }

    /** 加载指定广告位，加载完成后在当前 Activity 上展示。 */
    @JvmStatic
    fun launchAd(context: Context, positionId: String, flags: Int, path: SceneAdPath) {
        // worker is declared before the listener so that onAdLoaded can reach it. The ad shows on
        // the given context when that is an Activity, otherwise on the SDK's current activity, and
        // nothing shows if neither exists.
        var worker: AdWorker? = null
        val listener = object : AdActionListener() {
            override fun onAdLoaded() {
                val activity = (context as? Activity) ?: AdSdkManager.getCurrentActivity()
                if (activity != null) worker?.show(activity)
            }
        }
        worker = AdWorker(context, SceneAdRequest(positionId, path), AdWorkerParams(), listener)
        worker.load()
    }

    @JvmStatic
    fun getSystemProperty(key: String): String? = try {
        val clazz = Class.forName("android.os.SystemProperties")
        // Any reflection failure returns null instead of throwing.
        clazz.getMethod("get", String::class.java).invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }
}
