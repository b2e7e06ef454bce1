/*
 * Shows the call-show theme grid as a full-width header cell followed by rows of three, fed by a
 * view model that loads categories first and then the themes of the first category. A category
 * result starts the theme load. A theme result replaces or appends the adapter data depending on
 * isLoadingMore, and each result ends the matching refresh or load-more indicator. Tapping a
 * non-header cell opens the detail screen with the list minus the header.
 */
package com.xm.biancallshow.fragment

import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.FakeCallShowListViewModel
import com.xm.biancallshow.R
import com.xm.biancallshow.activity.BianCallShowDetailActivity
import com.xm.biancallshow.adapter.BianCallShowListAdapter
import com.xm.biancallshow.databinding.BianFragmentCallShowBinding
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/bian/BianCallShowFragment")
class BianCallShowFragment : AbstractFragment<BianFragmentCallShowBinding>() {

    /**
     * 是否为加载更多
     */
    private var isLoadingMore = false
    private lateinit var mAdapter: BianCallShowListAdapter
    private val viewModel by viewModels<FakeCallShowListViewModel>()
    /**
     * Id of the first loaded category; stays -1 until a non-empty category list arrives, and is
     * passed to theme loads and to the detail screen.
     */
    private var categoryId = -1

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): BianFragmentCallShowBinding {
        return BianFragmentCallShowBinding.inflate(inflater)
    }

    override fun initView() {
        mAdapter = BianCallShowListAdapter().apply {
            // Because the header holds position 0, tapping position 4 opens index 3 of
            // data.subList(1, data.size), which is the same item.
            setOnThemeClickListener { position, themeData ->
                //跳默认头调不跳recycleView Item里的第一个主题
                if (position == DEFAULT_ID) return@setOnThemeClickListener
                //点击的主题位置从DEFAULT_ID（头调）开始算
                BianCallShowDetailActivity.startActivity(
                    requireContext(),
                    data.subList(1, data.size),
                    position - 1,
                    categoryId,
                    viewModel.getCurrentPage()
                )
            }
        }
        val paddingNormal = resources.getDimensionPixelOffset(R.dimen.base_dp_8)
        val paddingLarge = resources.getDimensionPixelOffset(R.dimen.base_dp_12)
        // An empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        binding.loadingView.setOnClickListener { }
        binding.refreshButton.setOnClickListener {
            binding.loadingView.showLoading("素材刷新中...")
            viewModel.loadCategories()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.refreshLayout.run {
            // Refresh restarts from categories; the resulting theme list replaces the adapter data
            // because isLoadingMore is false.
            setOnRefreshListener {
                viewModel.loadCategories()
            }
            setOnLoadMoreListener {
                // The flag is set before the request so the theme observer appends the next
                // result.
                isLoadingMore = true
                viewModel.loadThemes(categoryId, -1, 1)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        }
        binding.recyclerView.run {
            adapter = mAdapter
            val gridLayoutManager = GridLayoutManager(requireContext(), 3)
            // The header takes all three spans and every other item takes one.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == DEFAULT_ID) 3 else 1
                }
            }
            layoutManager = gridLayoutManager
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Rows start after the header, so position % 3 of 1, 2 and 0 means the left,
                    // middle and right column; for example, position 5 gives 2, the middle cell,
                    // padded by paddingNormal on both sides, while outer cells get doubled padding
                    // on their screen edge.
                    when {
                        parent.getChildAdapterPosition(view) == 0 -> {
                            outRect.top = paddingLarge
                            outRect.left = paddingNormal * 2
                            outRect.right = paddingNormal * 2
                            outRect.bottom = paddingNormal * 2
                        }
                        parent.getChildAdapterPosition(view) % 3 == 1 -> {
                            outRect.left = paddingNormal * 2
                            outRect.bottom = paddingNormal
                        }
                        parent.getChildAdapterPosition(view) % 3 == 2 -> {
                            outRect.left = paddingNormal
                            outRect.right = paddingNormal
                            outRect.bottom = paddingNormal
                        }
                        parent.getChildAdapterPosition(view) % 3 == 0 -> {
                            outRect.right = paddingNormal * 2
                            outRect.bottom = paddingNormal
                        }
                    }
                }
            })
        }

    }

    override fun initData() {
        viewModel.getCategoryLiveData().observe(this) {
            // An empty list skips the theme load, so the indicators are closed here instead.
            if (it.isNotEmpty()) {
                categoryId = it[0].id
                viewModel.loadThemes(categoryId, 1, 1)
            } else {
                binding.loadingView.hideLoading()
                binding.refreshLayout.finishRefresh()
            }
        }
        viewModel.getThemeLiveData().observe(this) {
            binding.loadingView.hideLoading()
            // An empty page leaves the adapter untouched but still ends the load-more or refresh
            // animation.
            if (isLoadingMore) {
                if (it.isNotEmpty()) {
                    mAdapter.addData(it)
                }
                isLoadingMore = false
                binding.refreshLayout.finishLoadMore()
            } else {
                if (it.isNotEmpty()) {
                    mAdapter.setData(it)
                }
                binding.refreshLayout.finishRefresh()
            }
        }
        binding.loadingView.showLoading("数据加载中...")
        viewModel.loadCategories()
    }

    companion object {
        /**
         * Adapter position of the header cell, used by the click handler and the span lookup.
         */
        const val DEFAULT_ID = 0
    }
}
