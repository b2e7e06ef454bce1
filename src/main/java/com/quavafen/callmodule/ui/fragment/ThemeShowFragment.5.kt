package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import androidx.recyclerview.widget.PagerSnapHelper
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdController
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.TextResolver
import com.obraren.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import kotlinx.coroutines.OooO0
import kotlinx.coroutines.oo0o000o
import unnamed.EventTracker
import unnamed.AppLogger
import unnamed.ThemeFileManager
import unnamed.WallpaperHelper
import unnamed.RomChecker

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private lateinit var videoPlayerView: VideoPlayerView
    private lateinit var layoutManager: androidx.recyclerview.widget.LinearLayoutManager
    private var loadingDialog: LoadingDialog? = null

    private fun initPageContent() {
        if (EventTracker.findHost(this) == null) return
        loadingDialog = LoadingDialog(requireActivity(), "", cancelable = true)
        videoPlayerView = VideoPlayerView(requireContext())
        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        layoutManager.orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
        binding.recyclerView.setItemViewCacheSize(3)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager
        val sharedThemes = ThemeListViewModel.getAllThemes()
        if (sharedThemes == null) {
            return
        }
        if (sharedThemes.isNotEmpty() &&
            viewModel.getTabType() != TextResolver.resolveText("") &&
            viewModel.getTabType() != TextResolver.resolveText("") &&
            viewModel.getTabType() != ThemeFileManager.instance.getRootDirName()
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
            val likeThemes = ThemeListViewModel.getLikeThemes()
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
        themeDetailsAdapter.setRecommendStyle(viewModel.getTabType() == ThemeFileManager.instance.getRootDirName())
        themeDetailsAdapter.setOnPositionCoverListener(object :
                                                             ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(videoItemView: VideoItemView, position: Int) {
                startVideoTrack(true)
                onPageShow(videoItemView, position)
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        })
        themeDetailsAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(
                this,
                adapter,
                view,
                position
            )
        }
        themeDetailsAdapter.setManager(layoutManager)
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object :
                                                 androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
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

    companion object {
        private fun initObserverSetWallpaper(fragment: ThemeShowFragment, data: Boolean) {
            fragment.stopSetShowAnim()
            if (data) {
                // 设置壁纸
                if (fragment.viewModel.isOwnedTheme()) {
                    EventTracker.trackTheme(
                        ThemeFileManager.instance.getPicturesFilePath(fragment.viewModel.getCurrentTheme().title),
                        1, object : EventTracker.TrackCallback {

                            override fun onSuccess() {
                            }

                            override fun onFailure(e: Exception?) {
                            }
                        })
                } else {
                    val wallpaperFilePath = ThemeFileManager.instance.ensureFilePath(
                        fragment.viewModel.getCurrentTheme().title
                    )
                    val isMuteState = fragment.viewModel.isRecommended()
                    val wallpaperSetupCallback = object :
                        DynamicWallpaperPreviewActivity.WallpaperSetupCallback(
                            fragment.requireActivity()
                        ) {}

                    RomChecker.applyWallpaperFile(
                        wallpaperFilePath, fragment.requireActivity()
                    )
                    RomChecker.applyMuteState(isMuteState, fragment.requireActivity())
                    if (WallpaperHelper.isLiveWallpaperActive(fragment.requireActivity())) {
                        DynamicWallpaperPreviewActivity.o0OO0oOO(
                            fragment,
                            2048,
                            wallpaperSetupCallback
                        )
                    } else {
                        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                                fragment.requireActivity(), VideoWallpaperService::class.java
                            )
                        )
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

        private fun initObserverDownload(fragment: ThemeShowFragment, data: Boolean) {
            fragment.stopSetShowAnim()
            if (data) {
                oo0o000o.OO0OO00(
                    fragment,
                    OooO0.ooOoO000(),
                    null,
                    ThemeSaveAction(fragment),
                    2,
                    null
                )
            } else {
                ToastUtils.showLong(
                    TextResolver.resolveText("")
                )
            }
        }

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
    }
}
