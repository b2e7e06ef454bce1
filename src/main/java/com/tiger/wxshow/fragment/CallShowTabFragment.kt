/*
 * Shows the call-show tab as a ViewPager2 with one ThemeListFragment page per category returned by
 * ThemeDataRepository. The category request runs in the view's lifecycle scope, so it ends with
 * the view, and the adapter is only attached once the categories have arrived.
 * CategoryPagerAdapter is also used by WallpaperShowFragment.
 */
package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.ui.fragment.ThemeListFragment
import com.quavafen.callshow.TextResolver
import kotlinx.coroutines.launch

/**
 * 来电秀 tab（参数 isFromWallpaper 为 true 时是壁纸来源）：按服务端分类，每个分类一个主题列表页
 */
class CallShowTabFragment : Fragment() {

    /**
     * FragmentStateAdapter needs its ViewPager2 to have an id so it can save and restore the
     * pages' state, so one is generated here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments or the key is absent, this gives false.
        val fromWallpaper = arguments?.getBoolean("isFromWallpaper", false) ?: false
        viewLifecycleOwner.lifecycleScope.launch {
            val categories = ThemeDataRepository().autoChangeUrlToRequestCategory(20)
            (view as ViewPager2).adapter = CategoryPagerAdapter(this@CallShowTabFragment, categories.size) {
                // Page index it picks the category at the same index and is also passed on as the
                // last argument.
                ThemeListFragment.createFragment(TextResolver.resolveText(""), 1, categories[it].id,
                    categories[it].name, 1, false, fromWallpaper, true, it)
            }
        }
    }
}

/** 分类页：第 position 个分类的列表页由 create 给出 */
class CategoryPagerAdapter(host: Fragment, private val count: Int, private val create: (Int) -> Fragment) :
    FragmentStateAdapter(host) {
    override fun getItemCount() = count

    /**
     * FragmentStateAdapter calls this when a page is needed and owns the fragment it returns, so
     * create must build a new fragment on every call.
     */
    override fun createFragment(position: Int) = create(position)
}
