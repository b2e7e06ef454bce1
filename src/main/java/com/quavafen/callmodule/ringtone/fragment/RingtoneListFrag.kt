/*
 * Shows one category's ringtone items in a paged list with pull-to-refresh, and sends each row tap
 * to inline preview, pause, a detail screen or applying the ringtone. RingtoneViewModel delivers
 * pages and setting results through LiveData watched in initData. The activity-scoped
 * RingtonePlayingViewModel receives the current playlist and reports the playing item back, so the
 * adapter can highlight that row. The isRefreshing and isLoadingMore flags are set by the refresh
 * layout listeners in initView and tell the ringtones observer whether to replace or append.
 * initData also asks for the first page.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentRingtoneListBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import callshow.common.util.ext.params
import unnamed.ActivityLauncher
import unnamed.AppLogger
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class RingtoneListFrag : AbstractFragment<FragmentRingtoneListBinding>() {

    /**
     * Read from the fragment arguments; it tags every playlist given to the playing view model and
     * is compared with playingState.categoryId to decide which list owns the highlight.
     */
    private val categoryId: Int by params(TextResolver.resolveText(""))
    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()
    /**
     * Obtained from the activity's ViewModelProvider, so it can be shared beyond this fragment;
     * null if no activity is attached on first access, which is why every use goes through a safe
     * call.
     */
    private val playingViewModel: RingtonePlayingViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        this@RingtoneListFrag.activity?.let {
            ViewModelProvider(requireActivity()).get(
                RingtonePlayingViewModel::class.java
            )
        }
    }
    /**
     * Set by the refresh and load-more listeners and reset by the ringtones observer once the
     * matching page arrives.
     */
    private var isRefreshing = false
    private var isLoadingMore = false

    private val layoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) { LinearLayoutManager(requireContext()) }
    /**
     * Built on first access with the hosting activity; the click listener maps each click type to
     * one of the private handlers below and ignores any other type.
     */
    private val adapter: RingtoneItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(requireActivity()).apply {
            setOnItemClickListener {
                    position: Int,
                    type: RingtoneItemAdapter.RingtoneItemClickType,
                    data: ThemeData
                ->
                when (type) {
                    // A plain play tap leaves the list and opens the detail screen rather than
                    // previewing in place.
                    RingtoneItemAdapter.RingtoneItemClickType.PLAY -> {
                        AppLogger.logEvent(
                            data.songName,
                            TextResolver.resolveText(""),
                            TextResolver.resolveText("")
                        )
                        openThemeDetail(position, data)
                    }

                    // Previews the ringtone inside the list through the shared playing view model.
                    RingtoneItemAdapter.RingtoneItemClickType.PLAY_PAUSE -> {
                        AppLogger.logEvent(
                            data.songName,
                            TextResolver.resolveText(""),
                            TextResolver.resolveText("")
                        )
                        playItem(position, data)
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.STOP -> {
                        stopPlayback()
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.APPLY_RINGTONE -> {
                        AppLogger.logEvent(
                            data.songName,
                            TextResolver.resolveText(""),
                            TextResolver.resolveText("")
                        )
                        settingRingtone(position, data)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRingtoneListBinding {
        return FragmentRingtoneListBinding.inflate(inflater)
    }

    override fun initData() {
        // Each page goes down one of three paths, chosen by which flag is set: refresh replaces,
        // load-more appends, and neither means the first load.
        ringtoneViewModel.ringtones.observe(viewLifecycleOwner) {
            // A refresh replaces the rows and passes position -1 to applyPlaylist.
            if (isRefreshing) {
                adapter.setData(it.toMutableList())
                playingViewModel?.applyPlaylist(
                    categoryId, adapter.getData() as MutableList<ThemeData>, -1
                )
                binding.refreshLayout.finishRefresh()
                isRefreshing = false
            } else if (isLoadingMore) {
                // The load-more path appends the new page to the adapter and closes the footer
                // spinner.
                playingViewModel?.setPlaylist(
                    categoryId,
                    adapter.getData() as MutableList<ThemeData>
                )
                adapter.addData(it.toMutableList())
                binding.refreshLayout.finishLoadMore()
                isLoadingMore = false
            } else {
                // The first load replaces the rows and passes position 0 and true to
                // applyPlaylist.
                adapter.setData(it.toMutableList())
                playingViewModel?.applyPlaylist(
                    categoryId,
                    adapter.getData() as MutableList<ThemeData>,
                    0,
                    true
                )
            }
        }
        playingViewModel?.let {
            // The highlight follows only states from this category with a non-negative position. A
            // state from another category clears it, and a negative position in this category
            // leaves the rows as they are.
            it.playingState?.observe(viewLifecycleOwner) { playingState ->
                if (categoryId == playingState.categoryId) {
                    if (playingState.position >= 0) {
                        adapter.updatePlayingState(playingState)
                    }
                } else {
                    adapter.clearPlayingState()
                }
            }
        }

        // The value 2 is posted for every result, success or failure. Success redraws all rows and
        // shows a dialog whose callback shows an ad. Failure shows the returned message in a long
        // toast.
        ringtoneViewModel.settingState.observe(viewLifecycleOwner) {
            EventBus.post(TextResolver.resolveText(""), 2)
            if (it.isSuccess) {
                adapter.notifyDataSetChanged()
                SettingSuccessDialog(requireActivity(), TextResolver.resolveText(""), {
                    themeShowAdViewModel.showAd(requireActivity())
                }).show()
            } else {
                ToastUtils.showLong(it.message)
            }
        }
        // The first load passes -1, the same argument load-more uses; refresh passes 1.
        ringtoneViewModel.loadPage(categoryId, -1)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the last row gets a bottom inset of base_dp_62. With 20 items, position 19
                // gets the inset and positions 0 to 18 get 0.
                val itemCount = (adapter.getData() as ArrayList<ThemeData>).size
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition == itemCount - 1) {
                    outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                } else {
                    outRect.bottom = 0
                }
            }
        })

        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(requireContext()))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(requireContext()))
        // The flag must be set before loadPage so the observer takes the replace path when the
        // data arrives.
        binding.refreshLayout.setOnRefreshListener {
            isRefreshing = true
            ringtoneViewModel.loadPage(categoryId, 1)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            isLoadingMore = true
            ringtoneViewModel.loadPage(categoryId, -1)
        }
    }

    /**
     * Posts 1 and then runs the permission check inside applyRingtone's callback. If permission is
     * granted, setRingtoneAt starts the change and its result comes back through the settingState
     * observer, which posts 2. If refused, this method logs, shows an ad and posts 2 itself, so
     * each path ends with a 2.
     */
    private fun settingRingtone(position: Int, data: ThemeData) {
        AppLogger.logEventWithDefaults(TextResolver.resolveText(""), data.songName, TextResolver.resolveText(""))
        EventBus.post(TextResolver.resolveText(""), 1)
        ringtoneViewModel.applyRingtone(requireActivity()) {
            RingtonePermissionImpl().checkAndRequestPermission(requireActivity()) { b ->
                if (b) {
                    ringtoneViewModel.setRingtoneAt(position, data)
                } else {
                    AppLogger.logEventWithDefaults(TextResolver.resolveText(""), data.songName, TextResolver.resolveText(""))
                    themeShowAdViewModel.showAd(requireActivity())
                    EventBus.post(TextResolver.resolveText(""), 2)
                }
            }
        }
    }

    /**
     * Does nothing when the playing view model is absent.
     */
    private fun stopPlayback() {
        playingViewModel?.pausePlayback()
    }

    /**
     * Refills the shared ThemeListViewModel theme list with only the non-ad items, turns the
     * adapter position into an index in that list, and opens the detail activity.
     */
    private fun openThemeDetail(position: Int, data: ThemeData) {
        ThemeListViewModel.getAllThemes().clear()

        var newPosition = position
        var adCount = 0
        val arrayList = ArrayList<ThemeData>()
        // With items theme, ad, theme, ad, theme and a click at position 4, two ads come before
        // it, so newPosition becomes 2, the third entry of the filtered list.
        for ((index, it) in (adapter.getData() as ArrayList<ThemeData>).withIndex()) {
            // position of the clicked item once the ads before it are left out
            if (index == position) {
                newPosition -= adCount
            }
            if (it.advertisement == null) {
                arrayList.add(it)
            } else {
                adCount++
            }
        }
        ThemeListViewModel.getAllThemes().addAll(arrayList)
        ThemeListViewModel.setCurrentCategory(ringtoneViewModel.getCurrentIndex())
        // Passes the category, the adjusted position, the view model's current index and the item
        // id, plus fixed values, as extras.
        ActivityLauncher.launch(
            requireActivity(),
            ThemeDetailAct::class.java,
            TextResolver.resolveText("") to categoryId,
            TextResolver.resolveText("") to newPosition,
            TextResolver.resolveText("") to ringtoneViewModel.getCurrentIndex(),
            TextResolver.resolveText("") to 2,
            TextResolver.resolveText("") to TextResolver.resolveText(""),
            TextResolver.resolveText("") to data.id,
            TextResolver.resolveText("") to TextResolver.resolveText(""),
            TextResolver.resolveText("") to false,
            TextResolver.resolveText("") to false,
            TextResolver.resolveText("") to false,
        )
    }

    /**
     * Marks the row as playing at once, before the view model reports back, then makes the whole
     * adapter list the playlist starting at this position and starts playback of the tapped item.
     */
    private fun playItem(position: Int, data: ThemeData) {
        adapter.updatePlayingState(PlayingState(categoryId, true, position))

        val data1 = adapter.getData() as MutableList<ThemeData>
        playingViewModel?.applyPlaylist(
            categoryId,
            data1,
            position
        )
        playingViewModel?.playTheme(categoryId, data)
    }

    companion object
}
