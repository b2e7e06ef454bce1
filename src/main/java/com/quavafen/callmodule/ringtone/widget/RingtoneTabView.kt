package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * 铃声分类 tab：与 ViewPager2 联动，选中项文字加粗，选中变化回调给 tabSelectedListener
 */
class RingtoneTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleEventObserver {

    private val tabLayout = TabLayout(context)
    private var mediator: TabLayoutMediator? = null
    private var selectedRealPosition = 0

    /** 外层关心的选中回调 */
    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    init {
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        tabLayout.addOnTabSelectedListener(RingtoneTabListener(this))
    }

    fun setupWithViewPager(viewPager: ViewPager2, categories: List<CategoryBean>, selectedIndex: Int) {
        mediator?.detach()
        mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val textView = TextView(context)
            textView.text = categories[position].name
            tab.customView = textView
            tab.tag = categories[position]
        }.also { it.attach() }
        if (selectedIndex in categories.indices) {
            viewPager.setCurrentItem(selectedIndex, false)
            changeSelectedRealPosition(selectedIndex)
            changeTabTextState(tabLayout.getTabAt(selectedIndex), true)
        }
    }

    /** 记下当前选中的位置并把指示条移过去 */
    fun changeSelectedRealPosition(position: Int) {
        selectedRealPosition = position
        tabLayout.setScrollPosition(position, 0f, true)
    }

    fun changeTabTextState(tab: TabLayout.Tab?, selected: Boolean) {
        val textView = tab?.customView as? TextView ?: return
        textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            mediator?.detach()
            mediator = null
        }
    }
}
