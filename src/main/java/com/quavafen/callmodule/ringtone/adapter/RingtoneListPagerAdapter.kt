/*
 * ViewPager2 fragment adapter that turns a list of CategoryBean tabs into RingtoneListFrag pages,
 * one page per category. setData replaces the held categories and refreshes every page.
 * createFragment builds each page with its category id as an argument. getData hands out a copy of
 * the current list.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.withArguments
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag
import com.quavafen.callshow.TextResolver

/**
 * Describe:铃声Tab列表适配器
 */
class RingtoneListPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {

    private val categories = ArrayList<CategoryBean>()

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun createFragment(position: Int): Fragment {
        // The id goes in under the key returned by TextResolver.resolveText, and position indexes
        // the list that setData last filled.
        return RingtoneListFrag().withArguments(
            TextResolver.resolveText("") to categories[position].id
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        categories.clear()
        categories.addAll(fragmentList)
        // A full refresh fits because the whole list is replaced; the matching lint warning is
        // suppressed above.
        notifyDataSetChanged()
    }

    fun getData(): List<CategoryBean> {
        // Returns a copy, so callers cannot change the adapter's list without going through
        // setData.
        val arrayList = arrayListOf<CategoryBean>()
        arrayList.addAll(categories)
        return arrayList
    }
}
