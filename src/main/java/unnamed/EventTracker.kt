/*
 * Gathers static helpers for Java callers: dp-to-pixel conversion, boolean switches read from
 * SharedPreferences, colors and resources picked by a style code, status-bar and fragment-host
 * helpers, coroutine scopes, MMKV stores, an APK signing-block channel reader, request building
 * and event reporting. Most public names are thin aliases of one private helper, so methods in a
 * group do the same thing whatever their names suggest. Every event method ends in
 * SensorsTracker.trackEvent2, mostly through send, which builds the JSONObject from key-value
 * pairs. The object keeps no mutable state and gets its context from Utils.getApp().
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject as FastJsonObject
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.obraren.tool.network.core.NetworkClient
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.statistics.SensorsTracker
import com.quavafen.callshow.TextResolver
import com.quavafen.callmodule.simple.base.FragmentVisibilityAware
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.tencent.mmkv.MMKV
import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext

/**
 * 统计上报与常用界面工具：dp 换算、开关读取、埋点转发给 SensorsTracker。
 */
object EventTracker {

    /**
     * Name of the SharedPreferences file that every flag() switch reads.
     */
    private const val FLAG_PREFS = "event_tracker_flags"
    /**
     * Id of the key-value pair in the APK signing block whose value readChannelMap parses as JSON.
     */
    private const val CHANNEL_BLOCK_ID = 0x71777777
    /**
     * Indexed by styleHex through floorMod, so any int code maps to an entry. Codes 0, 1 and 7
     * share the same blue.
     */
    private val STYLE_COLORS = arrayOf("#FF3A7BFF", "#FF3A7BFF", "#FFFF5A5A", "#FF00C57C", "#FFFF8A00", "#FF8B5CF6", "#FFFF4D8F", "#FF3A7BFF", "#FF00B2FF", "#FFFFB400")

    /**
     * trackTheme reports through it: onSuccess after the wallpaper is set, or onFailure with the
     * caught exception.
     */
    interface TrackCallback {
        fun onSuccess()
        fun onFailure(e: Exception?)
    }

    /** 请求体：url + 参数，enqueue 后交给 NetworkClient 发出 POST。 */
    class PendingRequest(private val url: String, private val params: Map<String, Any?>) {
        /**
         * The params are copied into a new HashMap, so later changes to the caller's map do not
         * reach the request.
         */
        fun <T> enqueue(response: IResponse<T>) {
            NetworkClient.getInstance().sendRequest(EventData(2, url, null, HashMap(params)), response)
        }
    }

    private fun app(): Context = Utils.getApp()

    /**
     * Uses the system Resources, so the density is the device display's and not that of any
     * particular context.
     */
    private fun density(): Float = Resources.getSystem().displayMetrics.density

    /**
     * A key that was never written yields def, which is why each switch below states its own
     * default.
     */
    private fun flag(key: String, def: Boolean): Boolean =
        app().getSharedPreferences(FLAG_PREFS, Context.MODE_PRIVATE).getBoolean(key, def)

    // ---------------- dp ----------------

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * density() + 0.5f).toInt()

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel for positive values: 10 dp at
     * density 2.75 gives 27.5 + 0.5, which is 28 px. The overload above does the same with the
     * system density, and this one uses the given context's density.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * dpToPx(Int), dpToPx(Context, Int) and dp only delegate to the matching dp2px, so they round
     * the same way.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    /**
     * The float variants skip rounding: 1.5 dp at density 2 returns exactly 3.0.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dp2px(context, dp)

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun toPx(dp: Int): Float = dp * density()

    @JvmStatic
    fun toPxF(dp: Float): Float = dp * density()

    // ---------------- 开关 ----------------

    /** 自然量（受限）用户不展示广告。 */
    @JvmStatic fun isAdEnabled(): Boolean = !PrefsHelper.loadCachedFlag()
    /**
     * Each switch reads flag() with the default shown. With an empty prefs file, enabled, ready
     * and tracking_enabled are true and all the others are false.
     */
    @JvmStatic fun isEnabled(): Boolean = flag("enabled", true)
    @JvmStatic fun isReady(): Boolean = flag("ready", true)
    @JvmStatic fun isTrackingEnabled(): Boolean = flag("tracking_enabled", true)
    @JvmStatic fun isTrackingBlocked(): Boolean = flag("tracking_blocked", false)
    @JvmStatic fun isNewFlow(): Boolean = flag("new_flow", false)
    @JvmStatic fun isDenyTipsNeeded(): Boolean = flag("deny_tips_needed", false)
    @JvmStatic fun isThemeDisabled(): Boolean = flag("theme_disabled", false)
    @JvmStatic fun isStrictGuideMode(): Boolean = flag("strict_guide_mode", false)
    /**
     * Always the opposite of isAdEnabled, since both read PrefsHelper.loadCachedFlag().
     */
    @JvmStatic fun isRestricted(): Boolean = PrefsHelper.loadCachedFlag()
    @JvmStatic fun isWechatShowEnabled(): Boolean = flag("wechat_show_enabled", false)
    @JvmStatic fun isSettingSuccessPageEnabled(): Boolean = flag("setting_success_page_enabled", false)
    @JvmStatic fun isAltStyleEnabled(): Boolean = flag("alt_style_enabled", false)
    @JvmStatic fun isWhitelistIgnored(): Boolean = flag("whitelist_ignored", false)
    @JvmStatic fun isRuyiDialogDisabled(): Boolean = flag("ruyi_dialog_disabled", false)
    @JvmStatic fun isPrejudgeImmediate(): Boolean = flag("prejudge_immediate", false)
    @JvmStatic fun isDelayedAgreement(): Boolean = flag("delayed_agreement", false)
    @JvmStatic fun shouldSkipSimState(): Boolean = flag("skip_sim_state", false)
    @JvmStatic fun shouldSkipDeviceId(): Boolean = flag("skip_device_id", false)

    // ---------------- 样式 ----------------

    private fun styleHex(code: Int): String = STYLE_COLORS[Math.floorMod(code, STYLE_COLORS.size)]

    /**
     * All five getters go through styleHex. Code 12 gives index 2, #FFFF5A5A, and code -1 gives
     * index 9. The Int variants return the parsed ARGB value.
     */
    @JvmStatic fun getStyleText(code: Int): String = styleHex(code)
    @JvmStatic fun getThemeColor(code: Int): String = styleHex(code)
    @JvmStatic fun getHighlightColor(code: Int): Int = Color.parseColor(styleHex(code))
    @JvmStatic fun resolveColor(code: Int): Int = Color.parseColor(styleHex(code))
    @JvmStatic fun colorForCode(code: Int): Int = Color.parseColor(styleHex(code))

    /**
     * An unchecked switch is always Color.LTGRAY, whatever the code.
     */
    @JvmStatic
    fun getSwitchStyle(code: Int, checked: Boolean): Int =
        if (checked) Color.parseColor(styleHex(code)) else Color.LTGRAY

    /**
     * Looks for base_styleN first, for example ic_guide_finger_style3 for code 3, then falls back
     * to the plain name. getIdentifier gives 0 when a name is missing, so 0 comes back when
     * neither exists.
     */
    private fun styledRes(base: String, type: String, code: Int): Int {
        val context = app()
        val styled = context.resources.getIdentifier(base + "_style" + code, type, context.packageName)
        return if (styled != 0) styled else context.resources.getIdentifier(base, type, context.packageName)
    }

    @JvmStatic fun getFingerImageRes(code: Int): Int = styledRes("ic_guide_finger", "mipmap", code)
    @JvmStatic fun getProgressLayout(code: Int): Int = styledRes("fragment_permission_process", "layout", code)

    /**
     * Zero and negative codes collapse to 0, and positive codes pass through.
     */
    @JvmStatic
    fun getPermissionEventId(permissionCode: Int): Int = if (permissionCode > 0) permissionCode else 0

    // ---------------- 窗口 / 状态栏 ----------------

    @JvmStatic
    fun getOverlayWindowType(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        // Reads the framework navigation_bar_height dimension. An id of 0 means the platform
        // defines none, and the method then returns 0.
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    private fun lightStatusBar(activity: Activity, light: Boolean) {
        val window = activity.window
        // true gives dark status-bar icons for a light background, and false gives light icons.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /**
     * All four wrappers only switch the icon appearance. None sets a color or sends an event.
     */
    @JvmStatic fun setStatusBarMode(activity: Activity, light: Boolean) = lightStatusBar(activity, light)
    @JvmStatic fun setStatusBarColor(activity: Activity, light: Boolean) = lightStatusBar(activity, light)
    @JvmStatic fun attach(activity: Activity, light: Boolean) = lightStatusBar(activity, light)
    @JvmStatic fun trackPage(activity: Activity, light: Boolean) = lightStatusBar(activity, light)

    // ---------------- Fragment 宿主 ----------------

    private fun host(fragment: Fragment): FragmentActivity? {
        // Null when the fragment is detached or its activity is finishing or destroyed, so callers
        // must check before touching UI.
        val activity = fragment.activity ?: return null
        return if (activity.isFinishing || activity.isDestroyed) null else activity
    }

    /**
     * All five public names return host(fragment) unchanged, findAdView included.
     */
    @JvmStatic fun aliveActivity(fragment: Fragment): FragmentActivity? = host(fragment)
    @JvmStatic fun getHostActivity(fragment: Fragment): FragmentActivity? = host(fragment)
    @JvmStatic fun findHost(fragment: Fragment): FragmentActivity? = host(fragment)
    @JvmStatic fun getSafeActivity(fragment: Fragment): FragmentActivity? = host(fragment)
    @JvmStatic fun findAdView(fragment: Fragment): FragmentActivity? = host(fragment)

    /** FragmentVisibilityAware 不可见时的默认处理：接口没有需要通知的内容。 */
    @JvmStatic
    fun notifyInvisible(aware: FragmentVisibilityAware) {
    }

    /** 权限被永久拒绝：打开应用详情设置页让用户手动开启。 */
    @JvmStatic
    fun onForceDenied(callback: PermissionRequester.PermissionCallback) {
        // PermissionUtils opens this app's details page in the system settings.
        PermissionUtils.launchAppDetailsSettings()
    }

    /** 记录一次权限被永久拒绝。 */
    @JvmStatic
    fun track(callback: PermissionRequester.PermissionCallback) {
        // Sends permission_force_denied with the callback's runtime class name as the value.
        trackEvent("permission_force_denied", callback.javaClass.name)
    }

    // ---------------- 协程 ----------------

    @JvmStatic
    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * SupervisorJob keeps one failed child from cancelling the scope or its siblings, and the
     * no-argument version runs on Dispatchers.Main. A Job inside context replaces the
     * SupervisorJob, because the right side of + wins.
     */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)

    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: CancellationException?, mask: Int) {
        // Cancels the scope's Job and all its children. cancel throws IllegalStateException for a
        // scope without a Job, which scopes from createScope always have.
        scope.cancel(cause)
    }

    suspend fun delay(millis: Long) {
        // Suspends without blocking the thread and throws CancellationException if the coroutine
        // is cancelled while waiting.
        kotlinx.coroutines.delay(millis)
    }

    /** 取消进行中的下载任务。 */
    @JvmStatic
    fun cancel(job: Job) {
        // Also cancels the job's children. Calling it on a finished job has no effect.
        job.cancel()
    }

    // ---------------- 存储 ----------------

    @JvmStatic
    fun getPrefs(name: String): MMKV = MMKV.mmkvWithID(name)

    /**
     * getPrefs, getKvStore and getKeyValueStore make the same call, so one id always names the
     * same MMKV store. MMKV must be initialized before any of them runs.
     */
    @JvmStatic
    fun getKvStore(id: String): MMKV = MMKV.mmkvWithID(id)

    @JvmStatic
    fun getKeyValueStore(id: String): MMKV = MMKV.mmkvWithID(id)

    /** 文本原样转成字节，不做解码。 */
    @JvmStatic
    fun decodeBytes(text: String, flags: Int): ByteArray = text.toByteArray(Charsets.UTF_8)

    /** 读取 APK 签名块中渠道块（id 0x71777777）的 JSON 键值。 */
    @JvmStatic
    fun readChannelMap(apk: File): Map<String, String>? {
        // Missing paths and directories return null before any file is opened.
        if (!apk.isFile) return null
        // use closes the file on every return and exception path, including a JSONException from a
        // channel value that is not a JSON object.
        RandomAccessFile(apk, "r").use { file ->
            val length = file.length()
            var eocd = -1L
            // The ZIP end-of-central-directory record is at least 22 bytes and may be followed by
            // up to 0xFFFF comment bytes, so the scan walks backwards from length - 22 over that
            // range. A file shorter than 22 bytes skips the loop and returns null.
            var pos = length - 22
            while (pos >= 0 && pos >= length - 22 - 0xFFFF) {
                file.seek(pos)
                // readInt is big-endian and ZIP fields are little-endian, so the bytes are
                // reversed before comparing with the signature.
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    eocd = pos
                    break
                }
                pos--
            }
            if (eocd < 0) return null
            // Offset 16 in that record holds where the central directory starts. Masking with
            // 0xFFFFFFFF reads it as unsigned.
            file.seek(eocd + 16)
            val cdOffset = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL
            // The 24-byte signing-block footer sits right before the central directory: an 8-byte
            // size, then the 16-byte magic checked below.
            if (cdOffset < 24) return null
            file.seek(cdOffset - 24)
            val footer = ByteArray(24)
            file.readFully(footer)
            val fb = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN)
            val blockSize = fb.getLong(0)
            if (String(footer, 8, 16, Charsets.US_ASCII) != "APK Sig Block 42") return null
            // The size field counts everything after the leading 8-byte size, so the block starts
            // blockSize + 8 bytes before the central directory. Example: cdOffset 10000 and
            // blockSize 1000 give blockStart 8992.
            val blockStart = cdOffset - blockSize - 8
            if (blockStart < 0) return null
            // Skips the leading size and leaves out the 24-byte footer. In the example, pairs are
            // read from 9000 for 976 bytes, ending at 9976 where the footer begins.
            val block = ByteArray((blockSize - 24).toInt())
            file.seek(blockStart + 8)
            file.readFully(block)
            val bb = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN)
            // Each entry is an 8-byte length, a 4-byte id and length - 4 value bytes. Fewer than
            // 12 remaining bytes ends the scan.
            while (bb.remaining() >= 12) {
                val pairLen = bb.long
                val id = bb.int
                val valueLen = (pairLen - 4).toInt()
                // A negative or oversized value length stops the whole search with null instead of
                // reading past the block.
                if (valueLen < 0 || valueLen > bb.remaining()) return null
                if (id == CHANNEL_BLOCK_ID) {
                    val value = ByteArray(valueLen)
                    bb.get(value)
                    val json = JSONObject(String(value, Charsets.UTF_8))
                    val map = HashMap<String, String>()
                    // optString flattens every value to a string, so a nested object comes back as
                    // its JSON text.
                    json.keys().forEach { key -> map[key] = json.optString(key) }
                    return map
                }
                // Pairs with other ids are skipped by jumping over their value.
                bb.position(bb.position() + valueLen)
            }
        }
        // Reached when the pairs run out without the channel id.
        return null
    }

    // ---------------- 网络 ----------------

    @JvmStatic
    fun buildRequest(url: String, params: Map<String, Any?>): PendingRequest = PendingRequest(url, params)

    @JvmStatic
    fun toParamMap(data: Any): Map<String, Any?> {
        // fastjson turns the bean into a JSONObject. Data that serializes to anything other than
        // an object makes the cast throw ClassCastException. The result is copied into a plain
        // HashMap.
        val json = JSON.toJSON(data) as FastJsonObject
        return HashMap<String, Any?>(json)
    }

    @JvmStatic
    fun createLoader(
        context: Context, source: AdSource?, item: PositionConfigBean.PositionConfigItem, listener: IAdListener?,
        params: AdWorkerParams?, localParams: String?
    ): AdLoader? {
        // 没有为广告源单独注册的加载器，交给组件工厂 / SimpleAdLoader
        return null
    }

    // ---------------- 埋点 ----------------

    private fun send(event: String, vararg pairs: Pair<String, Any?>) {
        // org.json drops a key whose value is null, so a null pair is left out of the event. A
        // repeated key keeps the last value.
        val json = JSONObject()
        for ((k, v) in pairs) json.put(k, v)
        SensorsTracker.trackEvent2(event, json)
    }

    @JvmStatic
    fun trackEvent(event: String, value: String) = send(event, "value" to value)

    /**
     * Passes the caller's JSONObject straight to SensorsTracker without copying it.
     */
    @JvmStatic
    fun trackEvent(event: String, properties: JSONObject) = SensorsTracker.trackEvent2(event, properties)

    @JvmStatic
    fun trackEvent(event: String, type: Int, pageId: String) = send(event, "type" to type, "page_id" to pageId)

    /**
     * name becomes the event name and eventId is sent as the event_id property.
     */
    @JvmStatic
    fun track(eventId: Int, name: String) = send(name, "event_id" to eventId)

    @JvmStatic
    fun trackAction(event: String, action: String, value: String) = send(event, "action" to action, "value" to value)

    @JvmStatic
    fun trackLoadResult(sessionId: String?, positionId: String?, sourceType: String?, code: Int, message: String?) =
        send("ad_load_result", "session_id" to sessionId, "position_id" to positionId,
            "source_type" to sourceType, "code" to code, "message" to message)

    /**
     * trackShow and trackDialogShow send the same privacy_dialog_show event. The four click
     * variants below all send privacy_dialog_click, and only trackLinkClick uses
     * privacy_link_click.
     */
    @JvmStatic fun trackShow(type: Int) = send("privacy_dialog_show", "type" to type)
    @JvmStatic fun trackDialogShow(type: Int) = send("privacy_dialog_show", "type" to type)
    @JvmStatic fun trackClick(type: Int, button: Int) = send("privacy_dialog_click", "type" to type, "button" to button)
    @JvmStatic fun trackButtonClick(type: Int, button: Int) = send("privacy_dialog_click", "type" to type, "button" to button)
    @JvmStatic fun trackPrivacyClick(type: Int, button: Int) = send("privacy_dialog_click", "type" to type, "button" to button)
    @JvmStatic fun trackPrivacyEvent(type: Int, button: Int) = send("privacy_dialog_click", "type" to type, "button" to button)
    @JvmStatic fun trackLinkClick(type: Int, button: Int) = send("privacy_link_click", "type" to type, "button" to button)

    @JvmStatic
    fun trackDialogEvent(event: String, type: Int, module: String) = send(event, "type" to type, "module" to module)

    @JvmStatic
    fun trackPermissionEvent(event: String, eventId: Int, granted: Boolean) =
        send(event, "event_id" to eventId, "granted" to granted)

    /**
     * The event name and the property key both come from TextResolver.resolveText at call time.
     */
    @JvmStatic
    fun trackCrashFile(path: String?) = send(TextResolver.resolveText(""), TextResolver.resolveText("") to path)

    @JvmStatic
    fun reportError() = send(TextResolver.resolveText(""))

    /** 用图片文件设置壁纸，which 为 WallpaperManager.FLAG_SYSTEM / FLAG_LOCK。 */
    @JvmStatic
    fun trackTheme(picturePath: String, which: Int, callback: TrackCallback) {
        try {
            // use opens and closes the stream around setStream. A null crop hint uses the whole
            // image, and true allows the wallpaper to be backed up.
            FileInputStream(picturePath).use { input ->
                WallpaperManager.getInstance(app()).setStream(input, null, true, which)
            }
            callback.onSuccess()
        } catch (e: Exception) {
            // Catches every Exception, so a missing file, an IOException or a SecurityException
            // from WallpaperManager all reach onFailure.
            callback.onFailure(e)
        }
    }
}
