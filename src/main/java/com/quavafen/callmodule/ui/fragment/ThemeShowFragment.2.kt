package com.quavafen.callmodule.ui.fragment

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavafen.base.ext.gone
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.core.AdWorker
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    companion object {
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003

        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE: String = TextResolver.resolve("")

        private val KEY_VIEW_WALLPAPER_COUNT: String = TextResolver.resolve("")
        private val KEY_VIEW_ITEM_COUNT: String = TextResolver.resolve("")
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE: String = TextResolver.resolve("")
    }

    private var currentState = -1

    private lateinit var videoPlayerView: VideoPlayerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var needShowPreViewGuide = false
    private var firstFragmentShow = true
    private var firstEnter = true

    private var guideType = 0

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

    private var isLoadFloatAd = false

    private var isLoadInterstitialAd = false

    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 当前列表滚动过的位置
     */
    var currentPosition = 0

    private var preVideoTime = 0L
    private var preVideoPosition = -1
    private var watchVideoNum = 0
    private var currentSetVideoRingtone = ""
    private var seeThemeList: MutableList<ThemeData> = ArrayList()

    private val viewModel: ThemeShowViewModel by lazy {
        val model = getFragmentScopeViewModel(ThemeShowViewModel::class.java)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        model
    }

    private val adViewModel: ThemeShowAdViewModel by viewModels()

    //看预览的操作
    private val seePreviewJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.layoutGuide.cancelAnim()
        binding.layoutGuide.gone()
        FlagStore.instance.theta = true
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    //看引导的操作。。。
    private val seeGuideJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.layoutGuide.cancelAnim()
        binding.layoutGuide.gone()
        FlagStore.instance.eta = true
        needShowPreViewGuide = true
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }


}
