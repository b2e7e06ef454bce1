/*
 * Vertical pager of call-show themes with one fragment per theme. It opens at the position passed
 * in and loads more themes when the last page is reached. startActivity packs the themes,
 * position, category id and page number into the intent. onCreate reads them back and builds the
 * adapter over one mutable list, which the view-model observer extends with each new batch, so the
 * adapter and the observer must keep sharing that list.
 */
package com.xm.biancallshow.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.activity.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.FakeCallShowListViewModel
import com.xm.biancallshow.fragment.BianCallShowDetailFragment

/**
 * 来电秀详情：竖向翻页，每页一个主题
 */
class BianCallShowDetailActivity : FragmentActivity() {

    companion object {
        private const val EXTRA_THEMES = "themes"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_CATEGORY_ID = "category_id"
        private const val EXTRA_PAGE = "page"

        /** 与 BianCallShowDetailFragment 读取的参数名一致 */
        private const val EXTRA_THEME_DATA = "theme_data"

        @JvmStatic
        fun startActivity(context: Context, themes: List<ThemeData>, position: Int, categoryId: Int, page: Int) {
            val intent = Intent(context, BianCallShowDetailActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_THEMES, ArrayList(themes))
            intent.putExtra(EXTRA_POSITION, position)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_PAGE, page)
            // A context that is not an activity has no task to join, so NEW_TASK is added when
            // starting from one.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<FakeCallShowListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val themes: ArrayList<ThemeData> = intent.getParcelableArrayListExtra<ThemeData>(EXTRA_THEMES) ?: arrayListOf()
        val categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, -1)
        var page = intent.getIntExtra(EXTRA_PAGE, 1)
        val pager = ViewPager2(this)
        pager.id = View.generateViewId()
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = themes.size

            override fun createFragment(position: Int): Fragment {
                return BianCallShowDetailFragment().apply {
                    arguments = Bundle().apply { putParcelable(EXTRA_THEME_DATA, themes[position]) }
                }
            }
        }
        // 翻到最后一页时加载该分类的下一页主题
        viewModel.getThemeLiveData().observe(this) {
            themes.addAll(it)
            // The inserted range starts at the old size: with 10 themes and a batch of 5, items 10
            // to 14 are announced.
            pager.adapter?.notifyItemRangeInserted(themes.size - it.size, it.size)
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // page is incremented before the request, so each load from the last page asks for
                // the next page number of the same category.
                if (position == themes.size - 1) viewModel.loadThemes(categoryId, ++page, 1)
            }
        })
        setContentView(pager)
        // The start position is applied after the adapter is set, without animation, so the pager
        // opens directly on that page.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
    }
}
