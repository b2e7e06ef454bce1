/*
 * Shows a two-column grid of themes for one category, loaded through ThemeListViewModel, with
 * pull-to-refresh, paging on scroll, one inserted ad item and a prompt to become the default
 * dialer. initView wires the fail view, refresh layout and RecyclerView, and initData then starts
 * observing themeListData and requests the first page. The isRefresh and isLoadMore flags are set
 * before each request, and they decide whether the next emission replaces the list or is appended
 * to it. mDataList mirrors the delivered themes so that the scroll threshold and auto-jump can use
 * it. A tap, or the timed auto-jump of the fragment at position 0, copies the ad-free list into
 * ThemeListViewModel's shared store and opens ThemeDetailAct.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.IntentUtil
import callshow.common.util.ext.putArgs
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Advertisement
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callmodule.databinding.FragmentThemeListBinding
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.ui.dialog.DefaultCallTipDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.CustomGridLayoutManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.AdController
import com.quavafen.callmodule.vm.CommonPageListViewModel
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.utils.SpUtils
import org.json.JSONObject
import unnamed.AdConfig
import unnamed.EventTracker
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.ActivityLauncher
import unnamed.AppLogger
import unnamed.AdLoader2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * Registered with ARouter under this path, so it can be looked up by path instead of being
 * constructed directly.
 */
@Route(path = "/callshow/ThemeListFragment")
class ThemeListFragment : AbstractFragment<FragmentThemeListBinding>() {

    companion object{
        /**
         * Exposed as a static field for Java callers; the same key is used as a SharedPreferences
         * flag and as an EventBus channel in initObserve and jumpToDetail.
         */
        @JvmField
        val KEY_IS_SHOW_GUIDE = TextResolver.resolveText("")

        /**
         * Packs every argument into the fragment's bundle, and each lazy property below reads one
         * of them back. The default position of -1 means the fragment is not first, so it never
         * subscribes to or runs auto-jump.
         */
        fun createFragment(
            from: String, pageContent: Int, categoryId: Int,
            categoryName: String,
            pageCategoryId: Int = 1,
            isWallpaperStatic: Boolean = false,
            dataSourceFromWallpaper: Boolean = false,
            dataSourceFromTab: Boolean = false,
            position: Int = -1
        ): ThemeListFragment {
            val fragment = ThemeListFragment()
            fragment.putArgs(
                TextResolver.resolveText("") to from,
                TextResolver.resolveText("") to pageContent,
                TextResolver.resolveText("") to categoryId,
                TextResolver.resolveText("") to categoryName,
                TextResolver.resolveText("") to pageCategoryId,
                TextResolver.resolveText("") to isWallpaperStatic,
                TextResolver.resolveText("") to dataSourceFromWallpaper,
                TextResolver.resolveText("") to dataSourceFromTab,
                TextResolver.resolveText("") to position,
            )
            return fragment
        }

        //是否有用户操作，用于判断是否自动跳转
        @Volatile
        var isUserHasAction: Boolean = false
    }

    private val viewModel: ThemeListViewModel by viewModels()
    /**
     * The !! throws if the argument is absent, so the bundle must come from createFragment or
     * carry the same keys.
     */
    private val from by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString(TextResolver.resolveText(""))!! }

    /**
     * Unsynchronized lazy reads, touched only from main-thread callbacks; the bundle is read on
     * first access, which must happen after the arguments are set.
     */
    private val pageContent by lazy(LazyThreadSafetyMode.NONE) {    // 页面模式内容
        requireArguments().getInt(TextResolver.resolveText(""))
    }

    private val categoryId by lazy(LazyThreadSafetyMode.NONE) {    // 分类ID
        requireArguments().getInt(TextResolver.resolveText(""))
    }
    private val pageCategoryId by lazy(LazyThreadSafetyMode.NONE) {  // 页面分类ID
        requireArguments().getInt(TextResolver.resolveText(""))
    }
    private val categoryName by lazy(LazyThreadSafetyMode.NONE) {    // 分类名称，用于上报和详情页
        requireArguments().getString(TextResolver.resolveText(""))!!
    }
    private val isWallpaperStatic by lazy(LazyThreadSafetyMode.NONE) {    // 是否是静态壁纸
        requireArguments().getBoolean(TextResolver.resolveText(""))
    }

    private val fromTab by lazy(LazyThreadSafetyMode.NONE) {    //是否从tab来
        requireArguments().getBoolean(TextResolver.resolveText(""))
    }

    private val fromWallpaper by lazy(LazyThreadSafetyMode.NONE) {    //是否从壁纸来
        requireArguments().getBoolean(TextResolver.resolveText(""))
    }

    /**
     * Only 0 enables the auto-jump subscription in initObserve and the timer in autoJump.
     */
    private val position by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getInt(TextResolver.resolveText(""))
    }




    /**
     * Starts true so the first onResume tries the default-dialer dialog exactly once per instance.
     */
    private var hasRequestSetCall = true
    private var hasRequestSetCallTwo = false
    /**
     * Guards requestAgain so it runs only on the first non-empty emission.
     */
    private var handleNewProcess = true
    /**
     * Read once when the fragment is constructed; while true the default-dialer dialog is
     * suppressed.
     */
    private val isNewUserGuide: Boolean =
        SpUtils.getBoolean("NEW_PEOPLE", true)

    /**
     * Holds only theme items, because the ad placeholder is added to the adapter alone, so adapter
     * positions after the ad run one higher than indexes here.
     */
    private var mDataList: MutableList<ThemeData> = ArrayList()

    private lateinit var themeListAdapter: ThemeListAdapter
    private lateinit var layoutManager: GridLayoutManager
    private var ad: AdWorker? = null

    private var isLoadMore = false
    /**
     * Starts true so the first emission replaces the list rather than appending to it.
     */
    private var isRefresh = true


    /**
     * Ensures the 15-second timer is started at most once per instance.
     */
    private var isAutoJump = true
    //15秒自动跳转逻辑（默认给第一个数据）
    private fun autoJump() {
        if (position == 0 && AdConfig.isEnabled() && isAutoJump){
            isAutoJump = false
            // Runs in lifecycleScope, so the delay is cancelled if the fragment's lifecycle is
            // destroyed before it ends.
            lifecycleScope.launch(Dispatchers.Default) {
                // 15秒后再执行
                AdConfig.delayMillis(15*1000L)
                // Back on the main thread to read the lifecycle state and start an activity.
                withContext(Dispatchers.Main) {
                    // Skips the jump if the user has interacted anywhere, no data has arrived yet,
                    // or this page is not in the foreground.
                    if (!isUserHasAction && this@ThemeListFragment.mDataList.isNotEmpty()
                        && lifecycle.currentState == Lifecycle.State.RESUMED) {
                        jumpToDetail(0, this@ThemeListFragment.mDataList[0], isAutoJump = true)
                    }
                }
            }
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentThemeListBinding {
        // attachToParent is false because the fragment framework adds the view itself.
        return FragmentThemeListBinding.inflate(inflater, container, false)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {

        // Must run before any load so the view model already holds the category ids that the
        // refresh handlers read back.
        handleIntent()
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            /**
             * 刷新
             */
            override fun onRefresh() {
                // The fail view only appears while mDataList is empty, and the empty branch then
                // leaves isRefresh true, so this retry's result replaces the list.
                viewModel.loadThemeList(viewModel.getCategoryId(), 1)
            }
        })
        initRefresh()
        initRecyclerView()
    }

    // 将分类id传给viewModel
    private fun handleIntent() {
        // The source category is seeded with the same value as the page category.
        viewModel.setCategoryId(categoryId)
        viewModel.setPageCategoryId(pageCategoryId)
        viewModel.setSourceCategoryId(pageCategoryId)
    }

    override fun initData() {
        initObserve()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ad with the view; the next refresh creates a new worker in loadAd.
        ad?.destroy()
    }

    override fun onResume() {
        super.onResume()
        if (hasRequestSetCall) {
            hasRequestSetCall = false
            showDefaultCallTipDialog()
        }
        // Reports the dialer state to analytics only once the app really is the default dialer,
        // and clears the flag so the event is sent a single time.
        if (hasRequestSetCallTwo && SystemUtil.isDefaultDialer(requireActivity())) {
            hasRequestSetCallTwo = false
            val state = TextResolver.resolveText("")
            val name = TextResolver.resolveText("")
            val set = TextResolver.resolveText("")
            try {
                val properties = JSONObject()
                properties.put("popup_state", state)
                properties.put("process_name", name)
                properties.put("set_state", set)
                SensorsDataAPI.sharedInstance().track("set_dialer", properties)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 隐藏首次引导手势
     */
    private fun hideFingerGuide() {
        // Persists that the guide was seen, then redraws item 0, where the adapter draws the
        // finger guide.
        SpUtils.putBoolean(KEY_IS_SHOW_GUIDE, false)
        themeListAdapter.notifyItemChanged(0)
    }

    /**
     * 监听列表数据与事件
     */
    private fun initObserve() {
        // The loading view stays up until the first emission arrives, whether that emission is
        // empty or not.
        binding.loadingView.showLoading(TextResolver.resolveText(""))
        // 隐藏引导手势
        com.obraren.tool.core.bus.EventBus.observeInt(KEY_IS_SHOW_GUIDE, viewLifecycleOwner) { hideFingerGuide() }
        // 位于第一个位置时才做自动跳转
        if (position == 0) {
            // Only the first-position fragment listens for the event that starts the auto-jump
            // timer.
            com.obraren.tool.core.bus.EventBus.observeString(TextResolver.resolveText(""), viewLifecycleOwner) { autoJump() }
        }
        viewModel.themeListData.observe(viewLifecycleOwner) {
            // Load-more is re-enabled on every emission, empty or not.
            binding.refreshLayout.setEnableLoadMore(true)
            if (it.isEmpty()) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                isLoadMore = false
                // For example, a failed first load leaves mDataList empty, so isRefresh stays true
                // and the next successful load replaces rather than appends.
                isRefresh = mDataList.isEmpty()
                if (mDataList.isEmpty()) {
                    binding.loadingView.hideLoading()
                    binding.loadFailView.show()
                }
                return@observe
            }
            // 首次收到数据时再请求一次
            if (handleNewProcess) {
                handleNewProcess = false
                // Issued a single time, on the first batch that actually contains data.
                viewModel.requestAgain()
            }

            binding.loadingView.hideLoading()
            binding.loadFailView.hide()
            // If neither flag is set, the emission only hides the loading and fail views and its
            // items are not shown.
            when {
                isRefresh -> {
                    // Refresh: the mirror and the adapter are both replaced with the new page.
                    mDataList.clear()
                    mDataList.addAll(it)

                    themeListAdapter.setData(it)
                    binding.refreshLayout.finishRefresh()
                    isRefresh = false

                    // A new ad request follows every refresh so that a placeholder can be inserted
                    // into the fresh list.
                    loadAd()


                }
                isLoadMore -> {
                    // Load-more: the new page is appended to both the mirror and the adapter.
                    mDataList.addAll(it)
                    themeListAdapter.addData(it)
                    binding.refreshLayout.finishLoadMore()
                    isLoadMore = false


                    //上次轮询次数 + 1
                    AdController.setAdIndex(AdController.getAdIndex() + 1)
                    AdController.getAdIndex()

                    // The counter is global in AdController: after three load-mores it reaches 3,
                    // and showRequestSplashAd then resets it to 0 and requests a full-screen ad,
                    // resetting it again when that request finishes.
                    showRequestSplashAd()

                }
            }

        }
        // The initial request passes no page, the same form that onLoadMore uses.
        viewModel.loadThemeList(categoryId)


        // 去刷新列表数据
        com.obraren.tool.core.bus.EventBus.observeString(TextResolver.resolveText(""), this) {
            isRefresh = true
            viewModel.loadThemeList(viewModel.getCategoryId(), 1)
        }
        com.obraren.tool.core.bus.EventBus.observeString(TextResolver.resolveText(""), this) {
            // Clears the ad limit before asking AdController to load and show an ad.
            AdController.setAdLimit(0)
            AdController.loadAndShowAd(TextResolver.resolveText(""), requireActivity() ) {}
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {

        // Two columns.
        layoutManager = CustomGridLayoutManager(activity, 2)
        binding.recyclerView.setHasFixedSize(true)
        // With no animator, calls such as notifyItemChanged(0) redraw the item without any change
        // animation.
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.setItemViewCacheSize(6)
        binding.recyclerView.layoutManager = layoutManager

        // 设置item间距
        binding.recyclerView.addItemDecoration(
            ThemeListItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.base_dp_12),
                resources.getDimensionPixelOffset(R.dimen.base_dp_8)
            )
        )

        themeListAdapter = ThemeListAdapter(requireActivity())
        themeListAdapter.setPageData(fromWallpaper, isWallpaperStatic)


        // position is the adapter position and so counts the ad placeholder; jumpToDetail corrects
        // for it.
        themeListAdapter.setOnClickListener { data, position ->
            AppLogger.logEvent(
                TextResolver.resolveText(""),
                categoryName,
                TextResolver.resolveText("")
            )

            jumpToDetail(position, data)

            val page = TextResolver.resolveText("")
            val module = TextResolver.resolveText("")
            val contentId = categoryName
            // The theme id is sent as the source id in the click event.
            val sourceId = data.id.toString()
            try {
                val properties = JSONObject()
                properties.put("ck_module", module)
                properties.put("contentid", contentId)
                properties.put("page", page)
                properties.put("csource_id", sourceId)
                SensorsDataAPI.sharedInstance().track("app_click", properties)
            } catch (e: Exception) {
            }


        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            // Avoids a second request while a page is still in flight.
                            if (viewModel.isNextPageLoading()) return
                            // Preloads near the end: with 20 themes, a last visible position of 17
                            // is greater than 16 and triggers the next page. The check counts
                            // mDataList, which excludes the ad item.
                            if (layoutManager.findLastVisibleItemPosition() > mDataList.size - 4) {
                                isLoadMore = true
                                viewModel.loadNextPageThemeList()
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Any drag counts as user activity and cancels auto-jump.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        //手指触摸滚动
                        isUserHasAction = true
                    }

                }
            }
        })
        binding.recyclerView.adapter = themeListAdapter
    }

    /**
     * 刷新与加载  initRefresh
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        //刷新控件
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(requireActivity()))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(requireActivity()))


        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh and load-more both count as user activity, and the flag is set before
                // the network check.
                isUserHasAction = true
                this@ThemeListFragment.isRefresh = true
                // When offline, a toast is shown and the spinner is closed; isRefresh stays true,
                // so the next emission will replace the list.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(TextResolver.resolveText(""))
                    binding.refreshLayout.finishRefresh()
                    return
                }
                // Page 1 of the category the view model currently holds.
                viewModel.loadThemeList(viewModel.getCategoryId(), 1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isUserHasAction = true
                this@ThemeListFragment.isLoadMore = true
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(TextResolver.resolveText(""))
                    binding.refreshLayout.finishLoadMore()
                    return
                }
                // No page is passed here, unlike the page-1 refresh.
                viewModel.loadThemeList(viewModel.getCategoryId())
            }
        })
    }

    /**
     * 预览详情跳转以及埋点
     */
    private fun jumpToDetail(position: Int, data: ThemeData, isAutoJump: Boolean = false) {

        // The first jump hides the finger guide, if it is still flagged, before leaving the list.
        if (SpUtils.getBoolean(KEY_IS_SHOW_GUIDE, true)) {
            hideFingerGuide()
            // Posting on the same key reaches every observer registered in initObserve, including
            // other instances of this fragment, so each hides its guide.
            com.obraren.tool.core.bus.EventBus.post(KEY_IS_SHOW_GUIDE, 0)
        }

        isUserHasAction = true
        // Timed auto-jumps are not reported as key presses.
        if (!isAutoJump){
            keyBehavior()
        }

        CommonPageListViewModel.setPageCategoryId(pageCategoryId)
        val list = themeListAdapter.getDataList()

        // 广告位之后的下标需要减去广告占位
        val adIndex = list.indexOfFirst { it.advertisement != null }
        // Maps the adapter position to the ad-free list: with the ad at index 2, a tap on position
        // 5 gives trueIndex 4, which is the same theme's index in filterAd.
        var trueIndex = position
        if (adIndex != -1 && position > adIndex) trueIndex--
        val filterAd = list.filterNot { it.advertisement != null }


        // The shared store is replaced only when the adapter has items, so an empty adapter leaves
        // the previous contents in place.
        if (list.isNotEmpty()){
            ThemeListViewModel.getAllThemes().clear()
            ThemeListViewModel.getAllThemes().addAll(filterAd)
        }

        // The detail screen receives the category, the corrected index, the data source and the
        // current page, so it can browse the same list the user left.
        ActivityLauncher.launch(
            requireActivity(), ThemeDetailAct::class.java,

            *arrayOf(
                TextResolver.resolveText("") to categoryId, //分类ID
                TextResolver.resolveText("") to trueIndex, //分类列表下标
                TextResolver.resolveText("") to ThemeListViewModel.getDataSource(),
                TextResolver.resolveText("") to viewModel.currentPage, // 列表页码
                TextResolver.resolveText("") to TextResolver.resolveText(if (!fromWallpaper) "" else ""),
                TextResolver.resolveText("") to data.id,
                TextResolver.resolveText("") to TextResolver.resolveText(""),
                TextResolver.resolveText("") to fromWallpaper,
                TextResolver.resolveText("") to fromTab,
                TextResolver.resolveText("") to isWallpaperStatic,
                TextResolver.resolveText("") to categoryName,

            )
        )
    }

    /**
     * 按键埋点上报
     */
    private fun keyBehavior() {
        //按键行为
        EventTracker.track(
            10738,
            TextResolver.resolveText("")
        )

    }

    /**
     * 加载广告
     */
    private fun loadAd() {

        // The ad request is built from a resolved scene id.
        val appId = TextResolver.resolveText("")
        ad = AdLoader2.createAdWorker(
            requireContext(),
            SceneAdRequest(appId),
            null,
            object : AdActionListener() {
                // Closing the ad removes its placeholder from the adapter; mDataList never held
                // it.
                override fun onAdClosed() {
                    themeListAdapter.removeAdData()
                }

                override fun onAdLoaded() {

                    // The placeholder clones the first theme so it carries valid theme fields, and
                    // it is skipped if no data has arrived yet.
                    if (mDataList.isNotEmpty()) {
                        //获取data的值，先判断mDataList是否有集合
                        var adThemeData = mDataList[0].cloneViaGson()
                        // A non-null advertisement marks the item as an ad, which is how
                        // jumpToDetail finds and filters it.
                        adThemeData.advertisement = Advertisement()
                        // The adapter uses the worker stored on the item to show the loaded ad.
                        adThemeData.adWorker = ad

                        //添加占位ad更新rv的adapter
                        themeListAdapter.addAdData(adThemeData)

                    }
                }
            })
        // The worker is only loaded while AdConfig is enabled.
        if (ad != null) {
            if (AdConfig.isEnabled()) ad!!.load()
        }
    }

    /**
     * 首次进入展示开启来电秀弹窗
     */
    private fun showDefaultCallTipDialog() {
        // Each of the checks below ends the method without showing anything: new-user guide,
        // already default dialer, an OPPO ROM, or video ringtone enabled.
        if (isNewUserGuide){
            return
        }
        if (SystemUtil.isDefaultDialer(requireActivity()) || RomUtils.isOppo()) return
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(requireContext())) return

        // 保存时间戳
        FlagStore.setEpsilon(System.currentTimeMillis())

        // The dismissal timestamp was just saved, so the time the prompt was shown is recorded
        // even if the user ignores it.
        val dialog = DefaultCallTipDialog(1, requireActivity())
        val binding: DialogDefaultcallTipBinding = dialog.showAndGetBinding()
        binding.confirmButton.setOnClickListener {
            dialog.dismiss()
            // Re-checked at tap time, because the dialer role may have changed while the dialog
            // was open.
            if (!SystemUtil.isDefaultDialer(requireActivity())) {
                // 打开设置默认拨号应用的页面
                val context: Context = requireActivity()
                // The labeled run lets the Huawei branch return once its settings page has opened;
                // if that launch throws, control falls through to the standard intent.
                run openSetting@{
                    val intent = Intent()
                    val romVersion = RomUtils.getRomInfo().version
                    if (RomUtils.isHuawei()) {
                        // Only Huawei ROMs whose version string contains "5.0.1" try the
                        // preferred-apps settings screen directly.
                        if (romVersion.isNotEmpty() && romVersion.contains("5.0.1")) {
                            intent.component = ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings\$PreferredListSettingsActivity"
                            )
                            // NEW_TASK allows the settings activity to start from this context as
                            // its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                context.startActivity(intent)
                                return@openSetting
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The standard Telecom request to change the default dialer, naming this app's
                    // package as the one to select.
                    intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                    intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", context.packageName)
                    IntentUtil.startActivitySafely(context, intent)
                }
            } else {
                // Already the default dialer, so SystemUtil is asked to complete the role instead
                // of opening settings.
                SystemUtil.becomeDefaultDialer(requireActivity())
            }

        }
        // Declining only dismisses the dialog and reports the dialer popup state to analytics.
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()

            val state = TextResolver.resolveText("")
            val name = TextResolver.resolveText("")
            val set = TextResolver.resolveText("")
            try {
                val properties = JSONObject()
                properties.put("popup_state", state)
                properties.put("process_name", name)
                properties.put("set_state", set)
                SensorsDataAPI.sharedInstance().track("set_dialer", properties)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 全局控制展示开屏广告
     */
    private fun showRequestSplashAd() {
        //每加载3页，请求一次全屏广告
        if (AdController.getAdIndex() >= 3) {
            //重置最后轮询次数为0
            AdController.setAdIndex(0)
            //然后去请求全屏广告
            AdController.loadAndShowAd(TextResolver.resolveText(""), requireActivity() ) {
                //请求完，我们去清空最后轮询次数。
                AdController.setAdIndex(0)
            }
        }
    }
}
