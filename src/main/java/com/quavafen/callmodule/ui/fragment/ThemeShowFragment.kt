/*
 * Shows themes as a vertically snapping video list in which one shared VideoPlayerView is moved
 * into whichever page comes to rest, and lets the user apply the page's theme as call show, live
 * wallpaper or ringtone, or download it. A tap selects the theme at the first visible position,
 * may pass through an ad in showSetShowAd, then routes by type code (3 call show, 4 wallpaper, 5
 * ringtone, 6 the setWxCallShow path, 7 download) to permission requests and view-model calls.
 * Results come back through the LiveData observers set in initObserver, which stop the busy
 * animation and pick a success dialog, and through onActivityResult for the settings screens
 * opened on the way. initView must run handleArgs, initPageContent, initObserver and onPageShow in
 * that order, because the lateinit adapter, layout manager, player and loading dialog are created
 * in initPageContent. Screen time is counted by a one-second timer, and browse time per theme by
 * startVideoTrack.
 */
package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import unnamed.ActivityLauncher
import callshow.common.util.OemCheckHelper
import callshow.common.util.ScrollChangedListener
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.XXPermissions
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.SpUtils
import com.obraren.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.BaseDialog
import com.quavafen.callmodule.ui.dialog.BindingDialog
import com.quavafen.callmodule.ui.dialog.ClearCallShowDialog
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SetWallpaperDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SupportAuthorCallback
import com.quavafen.callmodule.ui.dialog.SupportAuthorDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdController
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.GuideToastHelper
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.TextResolver
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.PermissionHelper as RomPermissionChecker
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.EventBusUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppConfigHolder
import unnamed.AppLogger
import unnamed.EventTracker
import unnamed.LogBuilder
import unnamed.PerformanceMonitor
import unnamed.PermissionOperator
import unnamed.PrefsHelper
import unnamed.RomChecker
import unnamed.SettingsStore
import unnamed.ThemeFileManager
import unnamed.WallpaperHelper
import unnamed.findActivity
import unnamed.isSetShowAdEnabled
import unnamed.toTrackTime

/**
 * Top-level argument and data-source keys, each resolved once through TextResolver when the file's
 * class initializes; newInstance and handleArgs resolve their keys inline instead of reading these
 * fields, so both sides must be kept in step by hand.
 */
@JvmField
val ARGS_VIDEO_CLASS = TextResolver.resolveText("")

@JvmField
val ARGS_VIDEO_POSITION = TextResolver.resolveText("")

//新流程标志位
@JvmField
val NEW_PROCESS_TYPE = TextResolver.resolveText("")

//第几页
@JvmField
val ARGS_VIDEO_PAGE_NUMBER = TextResolver.resolveText("")

//页面类型
@JvmField
val ARGS_VIDEO_PAGE_TYPE = TextResolver.resolveText("")

// 来源
@JvmField
val DATA_SOURCE = TextResolver.resolveText("")

// 来源分类名
@JvmField
val DATA_SOURCE_CATEGORY_NAME = TextResolver.resolveText("")

// 来源分类id
@JvmField
val DATA_SOURCE_CATEGORY = TextResolver.resolveText("")

// 来源微信
@JvmField
val DATA_SOURCE_WECHAT = TextResolver.resolveText("")

// 来源动态
@JvmField
val DATA_SOURCE_DYNAMIC = TextResolver.resolveText("")

// 来源铃声
@JvmField
val DATA_SOURCE_RINGTONE = TextResolver.resolveText("")

// 来源主题
@JvmField
val DATA_SOURCE_THEME = TextResolver.resolveText("")

// 来源主题id
@JvmField
val DATA_SOURCE_THEME_ID = TextResolver.resolveText("")

// 来源壁纸
@JvmField
val DATA_SOURCE_FROM_WALLPAPER = TextResolver.resolveText("")

// 来源静态壁纸
@JvmField
val DATA_SOURCE_WALLPAPER_STATIC = TextResolver.resolveText("")

// 来源标签
@JvmField
val DATA_SOURCE_FROM_TAB = TextResolver.resolveText("")

/**
 * 视频主题详情
 */
/**
 * 主题预览视频播放
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    companion object {
        /**
         * Request codes that onActivityResult branches on; the calls that open those screens pass
         * the same numbers as literals (1555, 1000, 1002, 1003), so renumbering here alone changes
         * nothing.
         */
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003

        /**
         * Message of the storage-permission explanation dialog shown by checkCallShowPermission.
         */
        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE: String = TextResolver.resolveText("")

        /**
         * Handles the wallpaper result. It stops the busy animation, then on success either
         * reports an owned theme's picture file to EventTracker (ignoring the callbacks), or
         * stores the wallpaper file path and mute state through RomChecker and opens a screen that
         * applies the live wallpaper. When a live wallpaper is already running,
         * DynamicWallpaperPreviewActivity opens with code 2048; otherwise the system
         * live-wallpaper chooser opens with code 1000. onActivityResult finishes both. FlagStore's
         * delta flag is set on success and failure alike.
         */
        private fun initObserverSetWallpaper(fragment: ThemeShowFragment, data: Boolean) {
            fragment.stopSetShowAnim()
            if (data) {
                // 设置壁纸
                if (fragment.viewModel.isOwnedTheme()) {
                    EventTracker.trackTheme(
                        ThemeFileManager.getPicturesFilePath(fragment.viewModel.getCurrentTheme().title),
                        1, object : EventTracker.TrackCallback {

                            override fun onSuccess() {
                            }

                            override fun onFailure(e: Exception?) {
                            }
                        })
                } else {
                    val wallpaperFilePath = ThemeFileManager.ensureFilePath(
                        fragment.viewModel.getCurrentTheme().title
                    )
                    val isMuteState = fragment.viewModel.isRecommended()

                    RomChecker.applyWallpaperFile(
                        wallpaperFilePath, fragment.requireActivity()
                    )
                    RomChecker.applyMuteState(isMuteState, fragment.requireActivity())
                    if (WallpaperHelper.isLiveWallpaperActive(fragment.requireActivity())) {
                        DynamicWallpaperPreviewActivity.o0OO0oOO(
                            fragment,
                            2048,
                            SetWallpaperResultCallback(fragment)
                        )
                    } else {
                        // Asks the system to preview VideoWallpaperService; onActivityResult for
                        // code 1000 judges success by whether a live wallpaper is active, not by
                        // the result code.
                        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                                fragment.requireActivity(), VideoWallpaperService::class.java
                            )
                        )
                        // When no activity can handle the intent, the exception is printed and the
                        // host activity's result is set to RESULT_OK; no success dialog follows on
                        // this path.
                        try {
                            fragment.startActivityForResult(intent, 1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            fragment.requireActivity().setResult(Activity.RESULT_OK)
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            } else {
                ToastUtils.showLong(
                    TextResolver.resolveText("")
                )
            }
            FlagStore.setDelta(true)
        }

        /**
         * On a successful download, ThemeSaveAction saves the file on the IO dispatcher; on
         * failure only a toast appears. The busy animation is stopped in both cases.
         */
        private fun initObserverDownload(fragment: ThemeShowFragment, data: Boolean) {
            fragment.stopSetShowAnim()
            if (data) {
                fragment.launch(Dispatchers.IO, block = ThemeSaveAction(fragment))
            } else {
                ToastUtils.showLong(
                    TextResolver.resolveText("")
                )
            }
        }

        /**
         * Stops the animation and logs; only a true result opens SettingSuccessDialog with type 7
         * and SettingSuccessAction.
         */
        private fun initObserverDialog(fragment: ThemeShowFragment, data: Boolean) {
            fragment.stopSetShowAnim()
            AppLogger.logEvent("")

            if (data) {
                SettingSuccessDialog(
                    fragment.requireActivity(),
                    TextResolver.resolveText(""),
                    SettingSuccessAction(fragment),
                    7
                ).show()

            }
        }

        // 壁纸模式下点了条目上的设壁纸按钮：按页面的设为动态壁纸处理
        private fun onWallpaperItemClick(fragment: ThemeShowFragment, v: View) {
            // The wallpaper button of the page now on screen is looked up and handed to
            // onPageItemChildClick, so the tap runs the same type-4 path; with no current page or
            // no such button, only the click is tracked.
            val wallpaperView = fragment.currentVideoItemView?.findViewById<View>(R.id.view_video_item_wallpaper)
            if (wallpaperView != null) {
                fragment.onPageItemChildClick(fragment, fragment.themeDetailsAdapter, wallpaperView, fragment.currentPosition)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // 主题模式下点了条目上的设来电秀按钮：未设置时去设置
        private fun onThemeWallpaperClick(fragment: ThemeShowFragment, itemView: ImageTextView, v: View) {
            // clickSetCallShow runs only while the button shows the one label compared here; any
            // other text leaves the tap as tracking only.
            fragment.viewModel.setActionType(3)
            if (itemView.textView.text == TextResolver.resolveText("")) {
                fragment.clickSetCallShow()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // 视频加载完成：隐藏当前条目的封面图
        private fun onVideoLoadComplete(fragment: ThemeShowFragment) {
            fragment.currentVideoItemView?.hideCoverImg()
        }

        // 页面重新可见后视频加载完成：隐藏当前条目的封面图
        private fun onFragmentVisibleLoaded(fragment: ThemeShowFragment) {
            fragment.currentVideoItemView?.hideCoverImg()
        }

        // 传递参数
        @JvmStatic
        fun newInstance(
            themeClass: String,
            position: Int,
            newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = TextResolver.resolveText(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory: String = ""
        ): ThemeShowFragment {
            // Each value is stored under a key resolved here; handleArgs and initPageContent must
            // resolve the same keys to read it back, and a missing key falls back to the defaults
            // given there.
            val fragment = ThemeShowFragment()

            val args = Bundle()
            args.putString(TextResolver.resolveText(""), themeClass)
            args.putInt(TextResolver.resolveText(""), position)
            args.putString(TextResolver.resolveText(""), newPrecessType)
            args.putInt(TextResolver.resolveText(""), pageNumber)
            args.putInt(TextResolver.resolveText(""), pageType)
            args.putString(TextResolver.resolveText(""), dataSource)
            args.putString(TextResolver.resolveText(""), dataSourceThemeId)
            args.putString(TextResolver.resolveText(""), dataSourceCategoryName)
            args.putBoolean(TextResolver.resolveText(""), fromWallpaper)
            args.putBoolean(TextResolver.resolveText(""), fromTab)
            args.putBoolean(TextResolver.resolveText(""), isStaticWallpaper)
            args.putString(TextResolver.resolveText(""), dataSourceCategory)

            fragment.arguments = args
            return fragment
        }

        val KEY_VIEW_WALLPAPER_COUNT: String = TextResolver.resolveText("")

        val KEY_VIEW_ITEM_COUNT: String = TextResolver.resolveText("")

        val KEY_VIEW_ITEM_COUNT_4_PLAQUE: String = TextResolver.resolveText("")
    }

    // Position the scroll listener handled last; starting at -1 makes the first idle state always
    // count as a page change.
    private var currentState = -1

    private lateinit var bottomSheetDialog: BottomSheetDialog
    // Armed when the swipe guide finishes; after that, onPageShow shows the preview guide until
    // FlagStore's theta flag is set.
    private var needShowPreViewGuide = false
    // The first visibility only clears this flag; later visibilities re-attach and restart the
    // player in doFragmentVisible.
    private var firstFragmentShow = true
    // Marks the first theme-list delivery, which the list observer handles apart from later pages.
    private var firstEnter = true

    private var guideType = 0

    // Page now hosting the shared player, set in onPageShow; doFragmentVisible re-attaches the
    // player to it, and onWallpaperItemClick looks up its button.
    private var currentVideoItemView: VideoItemView? = null

    private var isAuto = false
    private var isClickSetWallpaper = false
    private lateinit var loadingDialog: LoadingDialog

    private var hasRequestDefaultCall = false
    private var hasDeniedPermission = false

    /**
     * 数据列表适配器
     */
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    /**
     * 统计页面停留时长
     */
    private val timer = Timer()
    // Runs once a second on the Timer's own thread, scheduled in onCreate; stayTime grows only
    // while the fragment is at least RESUMED, so it counts seconds on screen, which onDestroy
    // reports.
    private val timeTask = object : TimerTask() {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime++
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
    private var stayTime = 0L

    /**
     * 设置主题广告对象
     */
    private lateinit var mSetShowAdWorker: AdWorker
    private var mPlaqueAdWorker: AdWorker? = null

    // Guards for the two counting methods: true for 500 ms after a count, during which further
    // calls return at once.
    private var isLoadFloatAd = false

    private var isLoadInterstitialAd = false

    // Registered in onCreate; launching it opens SettingSuccessPreviewActivity, and a RESULT_OK
    // return shows an ad.
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 当前列表滚动过的位置
     */
    var currentPosition = 0

    // Start time and list position of the video that startVideoTrack is timing; the position is -1
    // until the first timing starts.
    private var preVideoTime = 0L
    private var preVideoPosition = -1
    // Theme-mode page views, reported together with stayTime in onDestroy.
    private var watchVideoNum = 0
    // Last video ringtone name read in onResume; empty means no baseline yet, so the first name
    // read is stored rather than compared.
    private var currentSetVideoRingtone = ""
    // Themes already reported by startVideoTrack; a theme in this list is still timed but never
    // reported twice.
    private var seeThemeList: MutableList<ThemeData> = ArrayList()

    // Fragment-scoped view model, created on first access; handleArgs fills it before
    // initPageContent reads from it.
    internal val viewModel: ThemeShowViewModel by lazy {
        val model = getFragmentScopeViewModel(ThemeShowViewModel::class.java)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        model
    }

    // Through the two provider helpers, the store comes from this fragment, so this view model is
    // scoped to the fragment's own ViewModelStore.
    internal val adViewModel: ThemeShowAdViewModel by createViewModelLazy(ThemeShowAdViewModel::class,
        viewModelStoreProvider(viewModelsFragmentProvider(this)))

    //看预览的操作
    private val seePreviewJob: Job = launch(start = CoroutineStart.LAZY) {
        // Lazy job whose body runs only on the first start(); a completed Job cannot start again,
        // so later start() calls from showGuide do nothing. It hides the guide and sets the theta
        // flag, after which showGuide returns at once.
        binding.layoutGuide.cancelAnim()
        binding.layoutGuide.gone()
        FlagStore.setTheta(true)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    //看引导的操作。。。
    private val seeGuideJob: Job = launch(start = CoroutineStart.LAZY) {
        // Lazy job started when the swipe guide ends, is cancelled or is touched; it hides the
        // guide, sets the eta flag and arms needShowPreViewGuide, so the next onPageShow shows the
        // preview guide.
        binding.layoutGuide.cancelAnim()
        binding.layoutGuide.gone()
        FlagStore.setEta(true)
        needShowPreViewGuide = true
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }


    /**
     * 检查设置来电秀所需的权限
     */
    private fun checkCallShowPermission() {
        // Checks what the call show needs, and only while the fragment is attached. Where
        // VideoRingtoneHelper supports the device, a granted permission leads to the overlay check
        // in requestPermissionHuawei; otherwise storage permission is requested, behind an
        // explanation dialog when both PrefsHelper flags are false. On other devices, the new-user
        // request runs when RomPermissionChecker reports everything granted; otherwise
        // RomPermissionManager asks with code 100, which onActivityResult continues.
        if (!isDetached) {
            if (VideoRingtoneHelper.isSupported(requireActivity())) {
                // 校验普通权限
                if (PermissionHelper.checkPermission(TextResolver.resolveText(""), requireActivity()
                    )) {
                    requestPermissionHuawei()
                } else {
                    if (!PrefsHelper.isEnabledFlag() && !PrefsHelper.loadCachedFlag()) {
                        android.app.AlertDialog.Builder(requireActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle(TextResolver.resolveText(""))
                            .setMessage(TEXT_REQUEST_NORMAL_PERMISSION_STORAGE)
                            .setPositiveButton(TextResolver.resolveText("")) { di, which -> requestNormalPermission();SensorsDataAutoTrackHelper.trackDialog(di,which) }
                            .setNegativeButton(TextResolver.resolveText("")) { dialog, which ->
                                dialog.dismiss();stopSetShowAnim();SensorsDataAutoTrackHelper.trackDialog(dialog,which)
                            }
                            .create().show()
                    } else {
                        requestNormalPermission()
                    }
                }
            } else {
                if (RomPermissionChecker.areAllPermissionsGranted()) {
                    stopSetShowAnim()
                    requestNormalPermissionByNewUser()
                } else {
                    RomPermissionManager.getInstance().requestPermission(this, 100, false)
                }
            }
        }
    }

    /**
     * 点击事件触发视频主题应用
     */
    private fun clickSetCallShow() {
        // Selects the theme at the first visible position, then either logs and shows the set-show
        // ad, whose finish leads to viewSettingShowAdFinish(3), or goes there directly when ads
        // are off; both paths reach isFirstSetCallShow.
        prepareToSet()

        // 需要广告时先上报，再展示设置广告
        if (!viewModel.isAdDisabled()) {
            AppLogger.logEvent(
                TextResolver.resolveText(""),
                viewModel.getCurrentTheme().title,
                TextResolver.resolveText(""),
                viewModel.getSource())
            showSetShowAd(3)
        } else {
            viewSettingShowAdFinish(3)
        }
    }

    // 触发间隔广告
    private fun countAndShowInterstitialAd() {
        // 正在处理中则直接返回
        if (isLoadInterstitialAd) {
            return
        }

        // Only bumps a persisted counter and shows nothing here; the flag makes repeated calls
        // within 500 ms count once. Example: the counter goes from 4 to 5, and a second call 200
        // ms later returns without counting.
        isLoadInterstitialAd = true
        SpUtils.putInt(KEY_VIEW_WALLPAPER_COUNT, SpUtils.getInt(KEY_VIEW_WALLPAPER_COUNT, 0) + 1)
        // 500ms 后允许再次触发
        launch {
            EventTracker.delay(500)
            isLoadInterstitialAd = false
        }
    }

    // 触发间隔悬浮广告
    private fun countAndShowFloatAd() {
        // 正在处理中则直接返回
        if (isLoadFloatAd) {
            return
        }

        // Bumps both persisted item counters together, at most once per 500 ms, in the same way as
        // countAndShowInterstitialAd.
        isLoadFloatAd = true
        SpUtils.putInt(KEY_VIEW_ITEM_COUNT, SpUtils.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1)
        SpUtils.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, SpUtils.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1)
        // 500ms 后允许再次触发
        launch {
            EventTracker.delay(500)
            isLoadFloatAd = false
        }
    }

    /**
     * 点击视频后获取视频引导
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        // With ads disabled, the guide is always requested, though showGuide still returns once
        // the theta flag is set. Otherwise new users get none (an unset NEW_PEOPLE counts as
        // true), and type 1 is skipped once the eta flag shows the swipe guide was seen.
        if (viewModel.isAdDisabled()) {
            // 不需要广告，直接弹出对应的引导页面
            showGuide(type)
        } else {
            // 新用户不弹出引导
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                TextResolver.resolveText("")
                TextResolver.resolveText("")
                return
            }
            if (type == 1 && FlagStore.isEtaSet()) {
                return
            }
            showGuide(type)
        }
    }

    /**
     * 完成权限获取后，按照授权结果进行之后的动作
     */
    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        // Continues after the ROM permission check: a grant applies the call show through
        // setCallShow, while a refusal shows an ad and stops the busy animation.
        if (isAllRequest) {
            // 申请通过直接进行设置
            setCallShow()
        } else {
            adViewModel.showAd(requireActivity())

            stopSetShowAnim()
        }
    }


    // Copies the launch arguments into the view model; missing keys fall back to the default given
    // in each call, or to 0 for getInt without a default.
    private fun handleArgs() {
        arguments?.let {
            viewModel.setClassifyId(it.getString(TextResolver.resolveText(""), ""))
            viewModel.setPageIndex(it.getInt(TextResolver.resolveText("")))
            viewModel.setThemeId(it.getString(TextResolver.resolveText(""), ""))
            viewModel.setSourcePage(it.getString(TextResolver.resolveText(""), TextResolver.resolveText("")))
            // read but not kept
            it.getString(TextResolver.resolveText(""), "")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            viewModel.setPosition(it.getInt(TextResolver.resolveText("")))
            // The tab index is read only when getFrom() equals one of two resolved values;
            // otherwise the view model keeps its own.
            if (arrayOf(TextResolver.resolveText(""), TextResolver.resolveText("")).contains(viewModel.getFrom())) {
                viewModel.setTabIndex(it.getInt(TextResolver.resolveText(""), 1))
            }
            viewModel.setAutoApply(it.getBoolean(TextResolver.resolveText(""), false))
            viewModel.setFromGuide(it.getBoolean(TextResolver.resolveText(""), false))
            viewModel.setFromPush(it.getBoolean(TextResolver.resolveText(""), false))
            viewModel.setCategoryName(it.getString(TextResolver.resolveText(""), TextResolver.resolveText("")))
            viewModel.setTrackSource(it.getString(TextResolver.resolveText(""), ""))
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun initObserver() {
        // List observer. An empty first delivery shows the no-data view. A first delivery into an
        // empty local list fills it, scrolls to the saved position and launches
        // InitObserverPositionUpdater. Any other delivery is appended: 20 items plus a page of 10
        // notifies 10 inserted at 20. A non-empty first delivery into an already filled list is
        // appended, and firstEnter stays true.
        viewModel.getThemeListLiveData().observe(this) {
            viewModel.setLoading(false)
            if (firstEnter && it.isNullOrEmpty()) {
                binding.noDataView.show()
                firstEnter = false
                return@observe
            }

            if (firstEnter && viewModel.getThemeList().isNullOrEmpty()) {
                firstEnter = false
                viewModel.getThemeList().addAll(it)
                themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                binding.recyclerView.scrollToPosition(viewModel.getScrollPosition())
                launch(block = InitObserverPositionUpdater(this))
                return@observe
            }
            viewModel.getThemeList().addAll(it)
            themeDetailsAdapter.notifyItemRangeInserted(
                viewModel.getThemeList().size - it.size, it.size
            )
        }

        viewModel.getSetShowStop().observe(this) {
            stopSetShowAnim()
        }

        // Call-show result. Success logs and tracks the new-user step once (until FlagStore's iota
        // flag is set, and only while NEW_PEOPLE is true). It sets the system ringtone when
        // requested, stores the theme as current when no pending types remain and call show was
        // requested, posts event 602 and shows success dialog 3. Failure logs and toasts. Pending
        // types are cleared and setShowDone is raised at the end, except when the early return for
        // a missing activity skips them.
        viewModel.getSetCallShowResult().observe(this) {
            stopSetShowAnim()
            if (it) {
                AppLogger.logThemeEvent(TextResolver.resolveText(""), viewModel.getCurrentTheme().title, TextResolver.resolveText(""), viewModel.getLogSource())

                if (!FlagStore.isIotaSet()) {
                    FlagStore.setIota(true)
                    val name = TextResolver.resolveText("")
                    val state = TextResolver.resolveText(if (isAuto) "" else "")
                    if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                        try {
                            val properties = JSONObject()
                            properties.put("process_name", name)
                            properties.put("process_state", state)
                            SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                        } catch (e: Exception) {
                        }
                    }
                }

                if (viewModel.isSetRingtone()) { //修改铃声
                    if (viewModel.getPendingTypes().isEmpty()) {
                        FlagStore.putString(TextResolver.resolveText(""), viewModel.getCurrentTheme().title)
                    }
                    val context = requireContext()
                    // The ringtone's video URL is saved only when setting the system ringtone
                    // reports success.
                    val ringtoneSuccess = SystemUtil.setSystemRingtone(context, viewModel.getCurrentTheme().ringtone)
                    if (ringtoneSuccess) {
                        SettingsStore.saveString(viewModel.getCurrentTheme().videoUrl)
                    }
                }
                if (viewModel.getPendingTypes().isEmpty() && viewModel.isSetCallShow()) {
                    //修改来电秀
                    ThemeFileManager.setCurrentTheme(viewModel.getCurrentTheme())
                }
                EventBusUtil.setEvent(602)
                PerformanceMonitor.needInfo(10739, TextResolver.resolveText(""))
                if (EventTracker.aliveActivity(this) == null) return@observe
                setSuccessDialog(3)
            } else {

                AppLogger.logThemeEvent(TextResolver.resolveText(""), 
                    viewModel.getCurrentTheme().title, 
                    TextResolver.resolveText(""), 
                    viewModel.getLogSource()
                )
                ToastUtils.showLong(TextResolver.resolveText(""))
            }
            viewModel.getPendingTypes().clear()
            viewModel.setSetShowDone(true)
        }

        // Theme result: success re-runs onPageShow for the first visible page so its button texts
        // are reset, then shows dialog 6 if the activity is alive; failure toasts.
        viewModel.getSetThemeResult().observe(this) {
            stopSetShowAnim()
            if (it) {
                var firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                if (layoutManager.findViewByPosition(firstVisibleItemPosition) is VideoItemView) {
                    onPageShow(
                        layoutManager.findViewByPosition(firstVisibleItemPosition) as VideoItemView,
                        firstVisibleItemPosition
                    )
                }
                if (EventTracker.aliveActivity(this) == null) return@observe
                setSuccessDialog(6)
            } else {
                ToastUtils.showLong(TextResolver.resolveText(""))
            }
        }

        // The ringtone and video observers show dialogs 1 and 4 for any emitted value; the value
        // itself is not checked.
        viewModel.getSetRingtoneResult().observe(this) {
            stopSetShowAnim()
            if (EventTracker.aliveActivity(this) == null) return@observe
            setSuccessDialog(1)
        }

        viewModel.getSetVideoResult().observe(this) {
            stopSetShowAnim()
            if (EventTracker.aliveActivity(this) == null) return@observe
            setSuccessDialog(4)
        }

        viewModel.getSetWallpaperResult().observe(this) {
            initObserverSetWallpaper(this, it)
        }

        viewModel.getDownloadResult().observe(this) {
            initObserverDownload(this, it)
        }

        // Event-bus request for the auto-start permission shows a dialog. Its button asks
        // RomPermissionManager with code 1555, after which onActivityResult calls
        // setDefaultDialer, and it tracks the step for new users.
        EventBus.observe(TextResolver.resolveText(""), this) {

            val builder = GoAutoPermissionDialog(this@ThemeShowFragment.requireActivity())
            val mBinding = builder.showAndGetBinding() as DialogGoAutopermissionBinding
            //自启动管理权限
            mBinding.goButton.setOnClickListener {
                builder.dismiss()
                val romPermissionManager = RomPermissionManager.getInstance()
                romPermissionManager.requestPermission(this,
                    1555, false)
                val event = TextResolver.resolveText("")
                val status = TextResolver.resolveText(if(isAuto) "" else "")
                if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                    try {
                        val properties = JSONObject()
                        properties.put("process_name", event)
                        properties.put("process_state", status)
                        SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // Once the observers exist, shows the voice tip, then the preview guide (type 2) if the
        // swipe guide was already seen, else the swipe guide (type 1).
        showVoiceTip()
        if (FlagStore.isEtaSet())
            gotoShowSeeVideoGuide(2)
        else
            gotoShowSeeVideoGuide(1)
    }


    // Creates the loading dialog, the shared player, the layout manager and the adapter, which
    // later code reads as lateinit fields. With no host nothing is created; with no shared theme
    // list the adapter is not created.
    private fun initPageContent() {
        if (EventTracker.findHost(this) == null) return
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())
        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        layoutManager.orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
        // Three pages stay cached off screen, inserts run without item animations, and the fixed
        // size means adapter changes do not re-measure the list.
        binding.recyclerView.setItemViewCacheSize(3)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager
        // Fills the adapter in one of four ways, by tab type. A non-empty shared list, for any tab
        // type other than the three excluded, is copied and scrolled to. One tab type starts empty
        // and fetches in lazyLoad. Another takes ThemeFileManager's local list and allows no
        // further pages. Anything else starts empty.
        val sharedThemes = ThemeListViewModel.getAllThemes()
        if (sharedThemes == null) {
            return
        }
        if (sharedThemes.isNotEmpty() &&
            viewModel.getTabType() != TextResolver.resolveText("") &&
            viewModel.getTabType() != TextResolver.resolveText("") &&
            viewModel.getTabType() != ThemeFileManager.rootDirName
        ) {
            val shared = ThemeListViewModel.getAllThemes()
            viewModel.themeList.addAll(shared)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.themeList,
                requireActivity(),
                viewModel.getCurrentPosition(),
                viewModel.isDetailsMode(),
                viewModel.isFromSearch(),
                viewModel.getSourceTag()
            )
            binding.recyclerView.scrollToPosition(viewModel.getCurrentPosition())
        } else if (viewModel.getTabType() == TextResolver.resolveText("")) {
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.themeList, requireActivity(), viewModel.getCurrentPosition(),
                viewModel.isDetailsMode(), viewModel.isFromSearch(), viewModel.getSourceTag()
            )
            // 懒加载
            lazyLoad()
        } else if (viewModel.getTabType() == TextResolver.resolveText("")) {
            val likeThemes = ThemeFileManager.themeList
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            viewModel.themeList.addAll(likeThemes)
            viewModel.setHasMore(false) // 设置没有更多数据
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.themeList, requireActivity(), viewModel.getCurrentPosition(),
                viewModel.isDetailsMode(), viewModel.isFromSearch(), viewModel.getSourceTag()
            )
            binding.recyclerView.scrollToPosition(viewModel.getCurrentPosition())

        } else {
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.themeList, requireActivity(), viewModel.getCurrentPosition(),
                viewModel.isDetailsMode(), viewModel.isFromSearch(), viewModel.getSourceTag()
            )
        }
        themeDetailsAdapter.setRecommendStyle(viewModel.getTabType() == ThemeFileManager.rootDirName)
        themeDetailsAdapter.setOnPositionCoverListener(object :
                                                             ThemeDetailsAdapter.OnPositionCoverListener {
            // The adapter's cover callback starts timing the video and shows its page.
            override fun onCover(videoItemView: VideoItemView, position: Int) {
                startVideoTrack(true)
                onPageShow(videoItemView, position)
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        })
        themeDetailsAdapter.setOnItemChildClickListener { adapter, view, position ->
            onPageItemChildClick(
                this,
                adapter,
                view,
                position
            )
        }
        themeDetailsAdapter.setManager(layoutManager)
        // PagerSnapHelper makes each fling rest on exactly one page, so at idle the first visible
        // position is the page on screen.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object :
                                                 androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            // Only the idle state matters. A position equal to the last one returns early, so a
            // swipe that springs back does nothing. Otherwise the previous video's time is
            // reported and the position remembered; an invalid position returns, and an ad page
            // resets the player and returns. A real page loads the ad for the next position, gets
            // onPageShow and advances AdController's index. Example: swiping from 3 to 4 reports
            // the time on page 3, loads the ad for 5 and shows page 4.
            override fun onScrollStateChanged(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                newState: Int
            ) {
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItemPosition =
                        layoutManager.findFirstVisibleItemPosition()
                    if (currentState == firstVisibleItemPosition) {
                        for (i in 0 until 10) {
                        }
                        return
                    }
                    startVideoTrack(false)
                    currentState =
                        firstVisibleItemPosition// 更新 currentState 为当前可见的 Item 位置
                    if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= viewModel.themeList.size) {
                        // 当前位置无效，不进行处理
                        for (i in 0 until 10) {
                        }
                        return
                    }
                    if (viewModel.themeList.isNotEmpty() && viewModel.themeList[firstVisibleItemPosition].isDetailsAd()) {
                        videoPlayerView.reset()
                        for (i in 0 until 10) {
                        }
                        return
                    }
                    adViewModel.loadAd(firstVisibleItemPosition + 1, requireActivity())
                    if (layoutManager.findViewByPosition(firstVisibleItemPosition) is VideoItemView) {
                        onPageShow(
                            layoutManager.findViewByPosition(firstVisibleItemPosition) as VideoItemView,
                            firstVisibleItemPosition
                        )
                    }
                    AdController.apply {
                        setAdIndex(getAdIndex() + 1)
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
        binding.recyclerView.adapter = themeDetailsAdapter
        arguments?.let {
            val argThemeId = it.getString(TextResolver.resolveText(""), "")
            viewModel.setThemeId(argThemeId)
        }
    }


    // ==================== 状态变量 ====================
    lateinit var videoPlayerView: VideoPlayerView

    // Routes taps on a page's buttons by view id; callers pass this fragment as pageFragment, and
    // taps on other ids do nothing.
    private fun onPageItemChildClick(
        pageFragment: ThemeShowFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (view.id) {
            // 设电话秀
            R.id.view_video_item_set_show_preview -> {
                pageFragment.viewModel.setActionType(3)

                // Same rule as onThemeWallpaperClick: only the one compared label starts
                // clickSetCallShow.
                if (view is ImageTextView && view.textView.text == TextResolver.resolveText("")) {
                    pageFragment.clickSetCallShow()
                }
            }


            // 挂断+接听
            R.id.view_video_item_hangup, R.id.view_video_item_answer -> {
                // Selects the page's theme and, unless it already equals ThemeFileManager's
                // current theme, asks for confirmation; confirming runs the type-3 ad path when
                // the device is online.
                if (EventTracker.getHostActivity(pageFragment) == null) return
                pageFragment.viewModel.setActionType(3)

                pageFragment.prepareToSet()
                val themeFileManager = ThemeFileManager
                if (themeFileManager.getCurrentTheme() != null && themeFileManager.getCurrentTheme() == pageFragment.viewModel.getThemeData()) return

                val dialog = IsSetThemeDialog(pageFragment.requireContext())
                val binding = dialog.showAndGetBinding()
                binding.confirmButton.setOnClickListener { _ ->
                    AppLogger.logAction(
                        TextResolver.resolveText(""),
                        TextResolver.resolveText(""))

                    dialog.dismiss()
                    // With no context, the network check is skipped and showSetShowAd decides by
                    // itself whether anything happens.
                    if (pageFragment.context == null || NetworkUtils.isConnected()) {
                        pageFragment.showSetShowAd(3)
                    } else {
                        ToastUtils.showLong(TextResolver.resolveText(""))
                    }
                }
            }


            // 设为动态壁纸
            R.id.view_video_item_wallpaper -> {
                // Offline taps only toast. Outside video mode, the tap is remembered in
                // isClickSetWallpaper. When AdController allows ads, a confirmation dialog leads
                // to the type-4 ad; otherwise the wallpaper path runs at once, with no ad or
                // dialog.
                if (pageFragment.context != null && !NetworkUtils.isConnected()) {
                    ToastUtils.showLong(TextResolver.resolveText(""))
                    return
                }

                if (!pageFragment.viewModel.isVideoMode()) {
                    pageFragment.isClickSetWallpaper = true
                }
                pageFragment.viewModel.setActionType(4)
                if (AdController.isAdAllowed()) {
                    val dialog = SetWallpaperDialog(pageFragment.requireActivity())
                    val binding = dialog.showAndGetBinding()
                    binding.wallpaperConfirmButton.setOnClickListener { _ ->
                        dialog.dismiss()
                        pageFragment.showSetShowAd(4)
                    }
                } else {
                    pageFragment.setCallShowFromType(4)
                }
            }

            // Ringtone: offline taps only toast; otherwise the type-5 ad path runs, which ends in
            // preSetRing.
            R.id.view_video_item_ring -> {
                if (pageFragment.context != null && !NetworkUtils.isConnected()) {
                    ToastUtils.showLong(TextResolver.resolveText(""))
                    return
                }
                pageFragment.viewModel.setActionType(5)
                pageFragment.showSetShowAd(5)
            }

            // 返回
            R.id.view_video_item_back, R.id.item_advertisement_back -> {
                if (EventTracker.getHostActivity(pageFragment) == null) return
                pageFragment.requireActivity().finish()
            }


            // 下载
            R.id.view_video_item_download -> {
                // Download: both callbacks given to showAdForType call setCallShowFromType(7), so
                // the download starts through either one.
                pageFragment.startSetShowAnim(7)
                pageFragment.prepareToSet()
                AppLogger.logEvent(
                    TextResolver.resolveText(""),
                    pageFragment.viewModel.getThemeData().title,
                    TextResolver.resolveText("")
                )

                pageFragment.adViewModel.showAdForType(
                    pageFragment.requireActivity(), 7,
                    { pageFragment.setCallShowFromType(7) },
                    { pageFragment.setCallShowFromType(7) }
                )
            }
        }
    }

    /**
     * 检查并申请设置电话秀所需的权限
     */
    private fun isFirstSetCallShow() {
        // Picks the ROM-specific permission check: Huawei ROMs or the HONOR brand (in any letter
        // case), then Xiaomi, and OVPermissionImpl for every other device; the result goes to
        // handleAfterRequestPermission.
        val permission: ISettingPermission = when {
            RomUtils.isHuawei() || "HONOR".equals(android.os.Build.BRAND, true) -> {
                HuaweiPermissionImpl(viewModel.getSourceId())
            }

            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(viewModel.getSourceId())
            }

            else -> {
                OVPermissionImpl(viewModel.getSourceId())
            }
        }
        permission.checkAndRequestPermission(requireActivity()) { granted ->
            handleAfterRequestPermission(granted)
        }
    }

    // Opens SettingSuccessPreviewActivity through the launcher registered in onCreate; if the
    // launcher is null, nothing opens.
    private fun jumpToSettingSuccessAct() {
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(TextResolver.resolveText(""), viewModel.getThemeData())
        intent.putExtra(TextResolver.resolveText(""), viewModel.getSourceId() + TextResolver.resolveText(""))

        mSettingSuccessActLauncher?.launch(intent)
    }

    /**
     * 页面显示
     */
    private fun onPageShow(pageView: VideoItemView?, position: Int) {
        // The current page and position are recorded first; doFragmentVisible and
        // onWallpaperItemClick read them later.
        currentVideoItemView = pageView
        currentPosition = position

        pageView?.apply {
            // Button visibility is written in several passes, and the last write wins. In the end
            // the back button follows isSetHidden and the voice switch is hidden. The wallpaper
            // button is shown in video mode or when PrefsHelper's flag is on, hidden for returning
            // users in theme mode, and left as it was for new users in theme mode.
            visible(findViewById(R.id.view_video_item_back))
            visible(findViewById(R.id.view_video_item_voice_switch))
            gone(findViewById(R.id.view_video_item_like))

            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                visible(findViewById(R.id.view_video_item_back))
                visible(findViewById(R.id.view_video_item_voice_switch))
            } else {
                findViewById<View>(R.id.view_video_item_back).visibility =
                    if (viewModel.isSetHidden()) View.GONE else View.VISIBLE
                gone(findViewById(R.id.view_video_item_voice_switch))
                gone(findViewById(R.id.view_video_item_wallpaper))
            }

            // Video mode tracks a click, shows only the wallpaper button and bumps the
            // interstitial counter; view_wallpaper_item is hidden yet still gets its text and
            // click handler. Theme mode turns that item into the call-show button, bumps the float
            // counters and watchVideoNum, and logs the view.
            if (viewModel.isVideoMode()) {
                val trackPage = TextResolver.resolveText("")
                val trackModule = TextResolver.resolveText("")
                try {
                    val properties = JSONObject()
                    properties.put("ck_module", trackModule)
                    properties.put("contentid", "")
                    properties.put("page", trackPage)
                    properties.put("csource_id", "")
                    SensorsDataAPI.sharedInstance().track("app_click", properties)
                } catch (e: Exception) {
                    // 埋点失败不影响页面
                }

                gone(findViewById(R.id.view_video_item_back))
                gone(findViewById(R.id.view_video_item_voice_switch))
                gone(findViewById(R.id.view_video_item_like))
                visible(findViewById(R.id.view_video_item_wallpaper))
                gone(findViewById(R.id.view_wallpaper_item))
                findViewById<ImageTextView>(R.id.view_wallpaper_item).let {
                    it.setWallpaperTextView()
                    it.setOnClickListener { v -> onWallpaperItemClick(this@ThemeShowFragment, v) }
                }
                countAndShowInterstitialAd()
            } else {
                findViewById<ImageTextView>(R.id.view_wallpaper_item).let {
                    // 主题模式
                    it.setThemeResource(false)
                    it.setOnClickListener { v -> onThemeWallpaperClick(this@ThemeShowFragment, it, v) }
                }
                countAndShowFloatAd()
                watchVideoNum++
                AppLogger.logEvent(TextResolver.resolveText(""), getData()?.title, special_column_title = viewModel.getSourceName())
            }

            findViewById<View>(R.id.view_video_item_back).visibility =
                if (viewModel.isSetHidden()) View.GONE else View.VISIBLE
            gone(findViewById(R.id.view_video_item_voice_switch))

            if (PrefsHelper.isEnabledFlag()) {
                visible(findViewById(R.id.view_video_item_wallpaper))
            }

            val themeData: ThemeData = viewModel.getThemeList().get(position)
            if (!viewModel.getThemeList().isNullOrEmpty()) {
                pageView.resetSetShowBtnText()
                pageView.resetWxShowBtnText()

                // The view model's current theme is updated off the main thread, on the IO
                // dispatcher.
                this@ThemeShowFragment.launch(Dispatchers.IO) {
                    viewModel.updateCurrentTheme(position)
                }

                // Loads more when the page is among the last six: with 20 themes, positions 14 to
                // 19 trigger it, and position 13 does not.
                if (position > viewModel.getThemeList().size - 7 && !viewModel.isAllLoaded()) {
                    viewModel.loadMore()
                }
                preloadAdjacentVideos(position, viewModel.getThemeList())
            } else return


            // onPageShow is reached from the cover callback, the scroll listener and the theme
            // result, so a page whose theme is already playing is left alone rather than
            // restarted.
            if (videoPlayerView.isPlaying(themeData)) {
                return
            }

            // The player is reset, taken out of its previous page and added to this one;
            // removeView must come first, because a View that already has a parent cannot be added
            // to another.
            videoPlayerView.reset()
            pageView.setPlayerView(videoPlayerView)
            (videoPlayerView.parent as? ViewGroup)?.removeView(videoPlayerView)
            pageView.setMuteIcon()
            pageView.findViewById<ViewGroup>(R.id.view_video_item_video_parent).addView(videoPlayerView)
            videoPlayerView.setLoadCompleteListener {
                onVideoLoadComplete(this@ThemeShowFragment)
            }

            if (!isVisibleToUser()) {//父fragment不可见时先暂停,可见切换页面start
                videoPlayerView.pause(false)
            }

            videoPlayerView.start(themeData, position)

            // Once the swipe guide is done, the preview guide appears on the next page shown,
            // until its own flag is set.
            if (needShowPreViewGuide && !FlagStore.isThetaSet()) {
                gotoShowSeeVideoGuide(2)
            }
        }
    }

    lateinit var layoutManager: LinearLayoutManager

    // Wires the header buttons and dismisses the loading dialog from a post on the root view, so
    // it closes after the current pass of the main loop.
    fun onPageShow() {
        binding?.run {
            buttonIconList.setOnClickListener {
                // The dialog opens only while an activity is attached; its click runs the
                // icon-author action if AppConfigHolder holds a provider.
                SupportAuthorDialog(activity ?: return@setOnClickListener, object: SupportAuthorCallback {
                    override fun close() {

                    }

                    override fun onClick(dialog: BindingDialog<*>) {
                        AppConfigHolder.instance.get()?.onIconAuthorAction()
                    }

                    override fun onShow(dialog: BindingDialog<*>) {
                    }

                }).show()
            }

            setCallShow.run {
                setOnClickListener {
                    // Same label check as the page's call-show button; any other text ignores the
                    // tap.
                    viewModel.setShowType(3)
                    if (textView.text == TextResolver.resolveText("")) clickSetCallShow()
                }
            }

            root.post {
                loadingDialog.dismiss()
            }
        }
    }

    // If fetchSelectedTheme returns a theme, a dialog asks about it: confirming removes it from
    // ThemeDao and stops the animation, cancelling keeps it, and both then run setRing. With no
    // theme, setRing runs directly.
    private fun preSetRing() {
        launch {
            viewModel.fetchSelectedTheme()?. let { data ->
                val confirmDialog = ClearCallShowDialog(requireContext())
                confirmDialog.showAndGetBinding().run {
                    confirmButton.setOnClickListener {
                        confirmDialog.dismiss()
                        ThemeDao.remove(data)
                        stopSetShowAnim()
                        setRing()
                    }
                    cancelButton.setOnClickListener {
                        confirmDialog.dismiss()
                        setRing()
                    }
                }
            } ?: setRing()
        }
    }

    // Selects the theme at the first visible position; outside the list (-1 when nothing is laid
    // out), it toasts and leaves the view model's selection as it was, and callers continue
    // anyway.
    private fun prepareToSet() {
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position in 0 until viewModel.themeList.size) {
            viewModel.selectTheme(viewModel.themeList[position])
        } else {
            ToastUtils.showLong(TextResolver.resolveText(""))
        }
    }

    // Must run from onCreate: registerForActivityResult may only be called before the fragment is
    // created, and throws otherwise.
    private fun registerLauncher() {
        mSettingSuccessActLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                adViewModel.showAd(requireActivity())
            }
        }
    }

    /**
     * 申请普通权限
     */
    private fun requestNormalPermission(request: (()-> Unit)? = null) {
        // Requests the custom permission list through PermissionRequester's builder object,
        // configured just before request(). A grant logs and runs request. A denial, while a host
        // exists, records the refusal, stops the animation, shows tips whose button restarts
        // requestNormalPermissionByNewUser, logs and runs request. A forced denial only toasts and
        // logs, and request is not run.
        val requestBuilder = PermissionRequester.PermissionRequestBuilder
        requestBuilder.withPermissions(PermissionHelper.getCustomPermissions())
        requestBuilder.withCallback(object : PermissionRequester.PermissionCallback {
            override fun denied() {
                if (EventTracker.getHostActivity(this@ThemeShowFragment) == null) {
                    return
                }
                hasDeniedPermission = true
                SpUtils.putBoolean(TextResolver.resolveText(""), true)
                stopSetShowAnim()
                val tipsDialog = PermissionDisagreeTipsDialog(requireActivity())
                tipsDialog.showAndGetBinding().confirmButton.setOnClickListener {
                    tipsDialog.dismiss()
                    requestNormalPermissionByNewUser()
                }
                AppLogger.logEvent(TextResolver.resolveText(""), viewModel.getCurrentTheme().title,
                    TextResolver.resolveText(""), viewModel.getTrackSource())
                request?.invoke()
            }

            override fun forceDenied() {
                if (EventTracker.getHostActivity(this@ThemeShowFragment) == null) {
                    return
                }
                Toast.makeText(requireActivity(), TextResolver.resolveText(""), Toast.LENGTH_LONG).show()
                AppLogger.logEvent(TextResolver.resolveText(""), viewModel.getCurrentTheme().title,
                    TextResolver.resolveText(""), viewModel.getTrackSource())
            }

            override fun grated() {
                AppLogger.logEvent(TextResolver.resolveText(""), viewModel.getCurrentTheme().title,
                    TextResolver.resolveText(""), viewModel.getTrackSource())
                request?.invoke()
            }
        })
        requestBuilder.request(requireActivity())
        ThemeShowViewModel.trackSelect(TextResolver.resolveText(""), TextResolver.resolveText(""),
            viewModel.getCurrentTheme().id)
    }

    // Xiaomi devices, or an overlay permission already granted, go straight to setCallShow.
    // Otherwise the settings screen for this package opens with code 1003, which onActivityResult
    // re-checks, and PermissionFloatDialog is started on top, with any failure there ignored.
    private fun requestPermissionHuawei() {
        if (RomUtils.isXiaomi() || OpPermissionChecker.isOverlayGranted(requireContext())){
            setCallShow()
        } else {
            val intent = Intent(TextResolver.resolveText(""))
            intent.data = Uri.parse(TextResolver.resolveText("") + Utils.getApp().packageName)
            startActivityForResult(intent,1003)

            try {
                PermissionFloatDialog.startActivity(requireActivity())
            }catch (e:Exception){

            }

        }
    }

    // Starts the type-3 animation, then applies the call show; the outcome arrives at the
    // call-show result observer, which stops the animation.
    private fun setCallShow() {
        startSetShowAnim(3)
        viewModel.applyCallShow(requireContext())
    }
    // Selects the current theme, then runs the type's path. Type 4 requests storage permissions
    // and sets the wallpaper; 6 sets up directly for new users and checks permissions otherwise; 5
    // goes to preSetRing; 7 downloads. Other types only select.
    fun setCallShowFromType(type: Int) {
        prepareToSet()
        when (type) {
            4 -> {
                AppLogger.logEvent(
                    TextResolver.resolveText(""),
                    viewModel.getThemeData().title,
                    TextResolver.resolveText("")
                )
                ThemeShowViewModel.trackThemeEvent(
                    TextResolver.resolveText(""),
                    TextResolver.resolveText(""), viewModel.getThemeData().id
                )
                // Without a usable activity, the wallpaper path stops here with the animation
                // still running.
                EventTracker.getSafeActivity(this)
                    ?: let {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                val requester = PermissionRequester.PermissionRequestBuilder
                requester.withPermissions(PermissionHelper.getPermissionsD())
                requester.withCallback(object : PermissionRequester.PermissionCallback {
                    override fun denied() {
                        stopSetShowAnim()
                        ToastUtils.showLong(TextResolver.resolveText(""))
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }

                    override fun forceDenied() {
                        // Inside the object expression, this is the callback object, not the
                        // fragment.
                        EventTracker.onForceDenied(this)
                        for (i in 0 until 10) {
                        }
                    }

                    override fun grated() {
                        setWallpaper()
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }
                })
                requester.request(requireActivity())
            }
            6 -> {
                if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                    startSetShowAnim(6)
                    viewModel.setWxCallShow(activity, 1002)
                } else {
                    checkCallShowPermission()
                }
            }
            5 -> {
                preSetRing()
            }
            7 -> {
                viewModel.downloadVideo(requireActivity())
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    // Makes sure the app is the default dialer before the call show. If it already is, or the
    // device is below Android 12 or not Oppo/Vivo, setCallShow runs at once. On Oppo/Vivo from
    // Android 12, the system change-default-dialer request is launched instead and setCallShow is
    // not called here. The inner Huawei check first opens preferred-app settings when its version
    // matches, and returns if that start succeeds.
    private fun setDefaultDialer() {
        if (!SystemUtil.isDefaultDialer(requireActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
                val context = requireActivity()
                val intent = Intent()
                val version = RomUtils.getRomInfo().version
                if (RomUtils.isHuawei() && version.isNotEmpty() && version.contains("5.0.1")) {
                    val componentName =
                        ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings\$PreferredListSettingsActivity"
                        )
                    intent.component = componentName
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                intent.putExtra(
                    "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                    context.packageName
                )
                ActivityLauncher.launch(context, intent)
            } else setCallShow()
            return
        }
        setCallShow()
    }

    /**
     * 设置铃声
     */
    private fun setRing() {
        // Needs an activity. After the storage permissions are granted, a missing ring permission
        // stops the animation and opens PermissionStrongDialog; otherwise the type-5 animation
        // starts and the view model sets the ringtone, answered by the ringtone observer.
        EventTracker.getSafeActivity(this)
            ?: let {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return
            }
        val requester = PermissionRequester.PermissionRequestBuilder
        requester.withPermissions(PermissionHelper.getPermissionsD())
        requester.withCallback(object : PermissionRequester.PermissionCallback {
            override fun grated() {
                if (!OpPermissionChecker.hasRingPermission(requireContext())) {
                    stopSetShowAnim()
                    PermissionStrongDialog(
                        PermissionStrongDialog.RING_PERMISSION,
                        this@ThemeShowFragment
                    ).show(parentFragmentManager)
                } else {
                    startSetShowAnim(5)
                    viewModel.setRing(requireContext())
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun denied() {
                stopSetShowAnim()
                ToastUtils.showLong(TextResolver.resolveText(""))
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun forceDenied() {
                EventTracker.onForceDenied(this)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
        requester.request(requireActivity())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    // Chooses how success is shown. An OEM match, with the ruyi dialog enabled and the success
    // page off, shows RuyiSettingSuccessDialog; the success page with type 3 opens the preview
    // activity; anything else shows SettingSuccessDialog with the type's title, and types other
    // than 3 to 6 get the default title. With no activity nothing happens. Example: type 4 with
    // the page on and no OEM match gets the dialog.
    fun setSuccessDialog(type: Int) {
        val title = when (type) {
            3 -> TextResolver.resolveText("")
            4 -> TextResolver.resolveText("")
            5 -> TextResolver.resolveText("")
            6 -> TextResolver.resolveText("")
            else -> TextResolver.resolveText("")
        }
        val act = activity ?: run {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (OemCheckHelper.isOemMatched() && !EventTracker.isRuyiDialogDisabled() && !EventTracker.isSettingSuccessPageEnabled()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (EventTracker.isSettingSuccessPageEnabled() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(act, title, AdShowOnSuccessHandler(this)).show()
        }
        // Any shown success ends the new-user state, so later taps take the returning-user
        // branches that check NEW_PEOPLE.
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            SpUtils.putBoolean("NEW_PEOPLE", false)
        }
        for (i in 0 until 10) {
        }
    }

    private fun setWallpaper() {
        viewModel.setWallpaper()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // Ignored while the view model is already setting; new users go through the type-6 ad, and
    // others start directly with request code 1002.
    private fun setWxCallShow() {
        prepareToSet()
        if (viewModel.isSetting()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            showSetShowAd(6)
        } else {
            startSetShowAnim(6)
            viewModel.setWxCallShow(activity, 1002)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    // Explains the permission for permissionId with RomPermissionManager's message. Confirming
    // records it as confirmed, selects the current theme and sets the ringtone without a new
    // permission request; refusing records false. onActivityResult passes 31 for code 1001.
    private fun showCheckDialog(permissionId: Int = 0) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(
            TextResolver.resolveText("") + RomPermissionManager.getMessage(permissionId) + TextResolver.resolveText("")
        )
        builder.setPositiveButton(TextResolver.resolveText("")) { dialog, which ->
            PermissionOperator.setPermissionConfirmed(permissionId, true)
            prepareToSet()
            viewModel.setRing(requireContext())
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        builder.setNegativeButton(TextResolver.resolveText("")) { dialog, which ->
            PermissionOperator.setPermissionConfirmed(permissionId, false)
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        builder.show()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    // Plays guide animation 1 (call_swipe) or 2 (call_preview) over the list, unless the theta
    // flag says the preview guide is done. Its end, its cancel or a touch starts the matching lazy
    // job, which hides the guide. Each call adds one more animator listener to the same view.
    private fun showGuide(type: Int) {
        if (FlagStore.isThetaSet()) {
            if (67108864L > LogBuilder.getTime("", "")) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        guideType = type
        with(binding.lottieGuide) {
            cancelAnimation()
            visible(binding.lottieGuide)
            addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { //动画重复
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onAnimationEnd(animation: Animator) { //动画结束
                    if (!seeGuideJob.isActive && type == 1) {
                        seeGuideJob.start()
                    }
                    if (!seePreviewJob.isActive && type == 2) {
                        seePreviewJob.start()
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAnimationCancel(animation: Animator) { //动画取消
                    if (!seeGuideJob.isActive && type == 1) {
                        seeGuideJob.start()
                    }
                    if (!seePreviewJob.isActive && type == 2) {
                        seePreviewJob.start()
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAnimationStart(animation: Animator) { //动画开始
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            })
            if (type == 1) {
                setAnimation(R.raw.call_swipe)
                // Returning false leaves the touch unconsumed after the job has been started.
                setOnTouchListener { view, motionEvent ->
                    if (!seeGuideJob.isActive && type == 1) {
                        seeGuideJob.start()
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    false
                }
            } else {
                setOnTouchListener { view, motionEvent ->
                    if (!seePreviewJob.isActive && type == 2) {
                        seePreviewJob.start()
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                    false
                }
                setAnimation(R.raw.call_preview)
            }
            playAnimation()
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }


    // Destroys any previous ad worker. With an activity, it either skips straight to
    // viewSettingShowAdFinish when set-show ads are off, or starts the busy animation and shows
    // the ad, passing MuteVideoAction along; the finish callback continues with
    // viewSettingShowAdFinish.
    private fun showSetShowAd(type:Int) {
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        val activity = findActivity()
        if (activity == null) {
            return
        }

        if (!isSetShowAdEnabled()) {
            viewSettingShowAdFinish(type)
            return
        }

        startSetShowAnim(type)
        adViewModel.showSetShowAd(requireActivity(), type,
            MuteVideoAction(this),
            {
                viewSettingShowAdFinish(type)
            }
        )
    }

    // Shows one of two hints, fades it to transparent over 5 seconds, then hides it: one hint
    // while VideoItemView.isMute is set, the other when the device volume is off.
    private fun showVoiceTip() {
        if (VideoItemView.isMute) {
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.text = TextResolver.resolveText("")
            binding.tvVoiceTip.animate()
                .alpha(0f)
                .setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        } else if(ScrollChangedListener.isVolumeOff(requireContext())){
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.text = TextResolver.resolveText("")
            binding.tvVoiceTip.animate()
                .alpha(0f)
                .setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        }
    }

    // Continues after the set-show ad: 3 checks ROM permissions through isFirstSetCallShow, 4 to 6
    // enter setCallShowFromType, and any other type, such as 7, ends here.
    private fun viewSettingShowAdFinish(type:Int) {
        when(type) {
            3 -> {
                isFirstSetCallShow()
            }
            4 -> {
                setCallShowFromType(4)
            }
            5, 6 -> {
                setCallShowFromType(type)
            }
        }
    }

    // Shows the busy animation with its title and a mask over the page; the empty click listener
    // makes the mask clickable, so taps stop there instead of reaching the list. The animation
    // hides itself on end, and each call adds one more end listener.
    private fun startSetShowAnim(type:Int) {
        if (findActivity() == null) {
            return
        }
        binding.lottieSetShow.imageAssetsFolder = TextResolver.resolveText("")
        binding.lottieSetShow.setAnimation(TextResolver.resolveText(""))
        binding.lottieSetShow.visibility = View.VISIBLE
        binding.viewSetShowMask.visibility = View.VISIBLE
        binding.viewSetShowMask.setOnClickListener {
            // consumes clicks while the animation is shown
        }

        // other types keep the current title text
        when (type) {
            3 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
            4 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
            5 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
            6 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
            7 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
        }

        binding.lottieSetShow.playAnimation()
        binding.lottieSetShow.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.lottieSetShow.visibility == View.VISIBLE) {
                    binding.lottieSetShow.visibility = View.GONE
                    binding.viewSetShowMask.visibility = View.GONE
                }

            }
        })
    }

    // Runs only when ads are allowed. true starts timing. false reports the page at
    // preVideoPosition once per theme (watched time, total duration, their ratio and mute state),
    // records it in the view model and restarts timing. Example: 6 watched out of 15 total gives
    // favour 0.4. Each call that completes remembers the first visible position. An out-of-range
    // preVideoPosition, such as -1, throws inside the try; the catch prints it and the position
    // update is skipped for that call.
    private fun startVideoTrack(startCount:Boolean) {
        if (!AdController.isAdAllowed()) {
            return
        }

        try {
            if (startCount) {
                preVideoTime = System.currentTimeMillis();
            } else {
                val theme = viewModel.getThemeList().get(preVideoPosition)
                val result = System.currentTimeMillis().toTrackTime() - preVideoTime.toTrackTime()
                // each theme is reported only once
                if (!seeThemeList.contains(theme)) {
                    seeThemeList.add(theme)
                    val title = theme.title
                    val id = theme.id
                    val totalTime = VideoItemView.duration.toTrackTime()
                    val favour = result.toDouble() / VideoItemView.duration.toTrackTime()
                    val mute = VideoItemView.isMute
                    try {
                        val properties = JSONObject()
                        properties.put("csource_label", title)
                        properties.put("csource_id", id)
                        properties.put("csource_wtime", result)
                        properties.put("csource_ttime", totalTime)
                        properties.put("csource_favour", favour)
                        properties.put("csource_volume", mute)
                        SensorsDataAPI.sharedInstance().track("csource_browse", properties)
                    } catch (e: Exception) {
                        // a failed tracking event is ignored
                    }

                    viewModel.recordThemeBrowse(
                        result,
                        VideoItemView.duration.toTrackTime(),
                        theme.id,
                        theme.title
                    )
                }
                preVideoTime = System.currentTimeMillis();
            }
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Hides the busy animation and mask only while the animation is visible; calling it again when
    // hidden does nothing.
    private fun stopSetShowAnim() {
        if (binding.lottieSetShow.isVisible) {
            binding.lottieSetShow.cancelAnimation()
            binding.viewSetShowMask.visibility = View.GONE
            binding.lottieSetShow.visibility = View.GONE
        }
    }

    // Pauses the shared player and sets VideoItemView's class-level isPlayerNoVisible flag, which
    // doFragmentVisible clears again.
    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
        }
        VideoItemView.isPlayerNoVisible = true
    }

    // The first visibility only clears firstFragmentShow. Later ones, when themes are loaded,
    // re-attach the reset player to the current page and start the theme at currentPosition, and
    // every later visibility then calls pause(false). Finally the shared flag is cleared, and the
    // player is unmuted and resumed.
    override fun doFragmentVisible() {
        super.doFragmentVisible()

        TextResolver.resolveText("")
        TextResolver.resolveText("")

        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (viewModel.getThemeList().size > 0) {
                val data: ThemeData = viewModel.getThemeList()[currentPosition]
                videoPlayerView.reset()

                if (currentVideoItemView != null) {
                    currentVideoItemView!!.setPlayerView(videoPlayerView)
                }

                if (videoPlayerView.getParent() is ViewGroup) {
                    (videoPlayerView.getParent() as ViewGroup).removeView(videoPlayerView)
                }
                currentVideoItemView?.setMuteIcon()
                currentVideoItemView?.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
                    ?.addView(videoPlayerView)

                videoPlayerView.setLoadCompleteListener {
                    onFragmentVisibleLoaded(this@ThemeShowFragment)
                }
                videoPlayerView.start(data, currentPosition)
                currentVideoItemView?.setClickPauseStatus(false)
            }
            videoPlayerView.pause(false)
        }

        VideoItemView.isPlayerNoVisible = false
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()
        if (hasRequestDefaultCall) {
            hasRequestDefaultCall = false
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
    }

    // Order matters: handleArgs fills the view model, initPageContent builds the lateinit list
    // parts and the loading dialog, and initObserver's observers and onPageShow() use them.
    override fun initView() {

        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refreshThemes()
                binding.loadFailView.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
        onPageShow()

    }

    // Page size 12 applies only for one key; themes are fetched only while the local list is
    // empty, so tabs prefilled in initPageContent skip the fetch.
    override fun lazyLoad() {
        super.lazyLoad()

        if (viewModel.getCurrentKey() == TextResolver.resolveText("")) {
            viewModel.setPageSize(12)
        }
        TextResolver.resolveText("")
        TextResolver.resolveText("")

        if (viewModel.getThemeList().isNullOrEmpty()) {
            viewModel.refreshThemes()
            viewModel.loadOptions()
        }

    }


    // Finishes screens opened for a result, by request code; codes not listed only re-enable
    // RomPermissionManager.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 权限回来必须设置为true
        RomPermissionManager.setEnabled(true)
        when (requestCode) {
            // Success for code 1000 is judged by whether a live wallpaper is now active, whatever
            // the result code: if so dialog 4 appears, otherwise a toast.
            1000 -> {
                if (WallpaperHelper.isLiveWallpaperActive(requireContext())) {
                    if (activity != null) {
                        setSuccessDialog(4)
                        if (viewModel.shouldReport()) {
                            AppLogger.log(
                                event = TextResolver.resolveText(""),
                                materialName = viewModel.getCurrentTheme().title,
                                action = TextResolver.resolveText(""),
                            )
                        }
                    }
                } else {
                    if (viewModel.shouldReport()) {
                        AppLogger.log(
                            event = TextResolver.resolveText(""),
                            materialName = viewModel.getCurrentTheme().title,
                            action = TextResolver.resolveText(""),
                        )
                    }

                    ToastUtils.showLong(TextResolver.resolveText(""))

                    if (viewModel.shouldReport()) {

                    }
                }
            }

            2048 -> {
                // From DynamicWallpaperPreviewActivity: the success dialog needs RESULT_OK and
                // shouldReport(), and any other result toasts.
                if (resultCode == Activity.RESULT_OK) {
                    if (viewModel.shouldReport()) {
                        if (activity != null) {
                            setSuccessDialog(4)
                        }
                    }
                } else {
                    ToastUtils.showLong(TextResolver.resolveText(""))
                }
            }

            // Needs RESULT_OK and data. After 200 ms on the main thread, if all permissions are
            // granted setDefaultDialer runs; otherwise PermissionRetainDialog appears, and its
            // action applies the call show.
            100 -> if (resultCode == Activity.RESULT_OK && data != null) {
                launch(Dispatchers.Main) {
                    delay(200)
                    // 检查是否已获得所有权限
                    if (com.test.rommatch.util.PermissionHelper.areAllPermissionsGranted()) {
                        // 满足条件，将应用设置为默认拨号应用
                        setDefaultDialer()
                    } else {
                        if (activity == null) {
                            return@launch
                        }
                        // 不满足条件，提示用户权限的重要性
                        PermissionRetainDialog.show(requireActivity()) {
                            setCallShow()
                        }
                    }
                }
            }

            // Result of an item picker: the chosen themes replace pickedItems.
            64 -> {
                // 对话框可能尚未初始化
                var defaultRadio: RadioButton? = null
                if (::bottomSheetDialog.isInitialized) {
                    defaultRadio = bottomSheetDialog.findViewById<RadioButton>(R.id.radio_type_default)
                }

                // A missing picked-item extra throws at the non-null assertion; an empty pick or a
                // cancel checks the default radio button when the sheet exists.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    viewModel.pickedItems.clear()
                    viewModel.pickedItems.addAll(
                        data.getParcelableArrayListExtra<ThemeData>(TextResolver.resolveText(""))!!
                    )

                    // 当没有选中任何主题时，尝试选中默认RadioButton
                    if (viewModel.pickedItems.isEmpty() && defaultRadio != null) {
                        defaultRadio.isChecked = true
                    }
                } else {
                    // 即使取消操作，也尝试选中默认RadioButton
                    defaultRadio?.isChecked = true
                }
            }

            // Refreshes the dialer configuration when the screen opened with request code 1002
            // returns.
            1002 -> {
                viewModel.setDialerConfig(AppConfigHolder.getInstance().getProvider().getDialerConfig(activity))
            }

            // Back from the overlay settings opened by requestPermissionHuawei: the call show is
            // applied only if the permission is now granted.
            1003 -> {
                if (OpPermissionChecker.isPermissionGranted(requireContext())) {
                    startSetShowAnim(3)
                    setCallShow()
                }
            }

            // Runs setDefaultDialer whatever the result code.
            1555 -> setDefaultDialer()
            1001 -> {
                // 检查权限
                if (OpPermissionChecker.isPermissionGranted(requireContext())) {
                    // 重新加载权限状态
                    viewModel.refreshPermissionState()
                } else {
                    // 重新弹窗
                    showCheckDialog(31)
                }

            }

        }
    }

    // The timer ticks every second from now on, until onDestroy cancels it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 每秒执行一次
        timer.schedule(timeTask, 0, 1000)
        registerLauncher()
    }

    private var  totalTime = 0 //累计视频播放时长

    private var localAudioPositionParam = 0 //位置参数
    private var localAudioPlayProgressParam = 0 //进度参数
    // Reports the page still on screen before teardown, cancels a running download, releases the
    // player and the ads, and stops the timer (a cancelled Timer cannot schedule again). Then it
    // reports stay time and theme-mode views.
    override fun onDestroy() {
        startVideoTrack(false)
        CallShowRepository.downRun?.let {
            EventTracker.cancel(it)
        }

        if (::videoPlayerView.isInitialized) {
            videoPlayerView.release()
            videoPlayerView.removeAllVideoStateListener()

        }
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        mPlaqueAdWorker?.destroy()
        timer.cancel()
        AppLogger.trackStay(TextResolver.resolveText(""), stayTime, watchVideoNum)
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.pause(false)
        }
    }

    // On Xiaomi devices with video ringtones, compares the current video ringtone name with the
    // one seen before. The first name becomes the baseline. A different name marks the ringtone as
    // no longer applied and posts true; the same name posts false if a video ringtone is set.
    // Example: baseline A, then B, posts true and makes B the new baseline. A null name is
    // ignored.
    override fun onResume() {
        super.onResume()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }
        //当从后台切换前台的时候，确保视频的状态修改正确
        if (RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isSupported(requireActivity())) {
                VideoRingtoneHelper.getCurrentVideoName(
                    requireActivity()
                ) { isGetSuccess: Boolean, currentVideoRingtoneName: String? ->
                    if (currentVideoRingtoneName == null) {
                        return@getCurrentVideoName
                    }
                    if (currentSetVideoRingtone.isEmpty()) {
                        currentSetVideoRingtone = currentVideoRingtoneName
                    } else {
                        if (currentSetVideoRingtone != currentVideoRingtoneName) { //状态发生了变化
                            viewModel.onVideoRingtoneChanged()
                            viewModel.setRingtoneApplied(false)
                            viewModel.videoRingtoneChangedLiveData().postValue(true)
                            currentSetVideoRingtone = currentVideoRingtoneName
                        } else { //状态没有发生变化
                            if (viewModel.isVideoRingtoneSet()) {
                                viewModel.videoRingtoneChangedLiveData().postValue(false)
                            }
                        }
                    }
                    // Cleared for every non-null answer, including the baseline capture.
                    viewModel.setCheckingVideoRingtone(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swaps in permission list E where video ringtones are supported; requestNormalPermission
        // and requestNormalPermissionByNewUser read it through getCustomPermissions.
        if (VideoRingtoneHelper.isSupported(requireContext())) {
            PermissionHelper
                .setCustomPermissions(PermissionHelper.mutablePermissionsE);
        }

     }


    /**
     * 新用户权限申请
     */
    fun requestNormalPermissionByNewUser(isAuto: Boolean = false) {
        // If XXPermissions reports the custom permissions granted, the follow-up ROM request runs
        // at once. Otherwise, when PrefsHelper's flag and a stored boolean are both set, only a
        // guide toast appears. Else the permissions are requested, and the follow-up runs after a
        // grant or a plain denial, but not after a forced one.
        val customPermissions =
            PermissionHelper.getCustomPermissions()
        if (XXPermissions.isGranted(context, customPermissions)) {
            requestNormalPermissionByNewUserAction(isAuto, this)()
        } else {
            if (PrefsHelper.isEnabledFlag() && SpUtils.getBoolean(
                    TextResolver.resolveText(""),
                    false
                )
            ) {
                GuideToastHelper.showToast(TextResolver.resolveText(""))
                return
            }
            requestNormalPermission(requestNormalPermissionByNewUserAction(isAuto, this))
        }
    }

}
