package com.quavafen.callmodule.simple.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 底部菜单：点击切换 containerId 里显示的页面，可被 TabInterceptor 拦截
 */
class BottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** 返回 true 表示拦截这次切换 */
    fun interface TabInterceptor {
        fun onTabIntercept(position: Int, tabItems: MutableList<BottomTabItem>): Boolean
    }

    /** 切换完成的回调 */
    fun interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    private var activity: FragmentActivity? = null
    private var containerId = 0
    private var tabItems: MutableList<BottomTabItem> = mutableListOf()
    private var selectedListener: OnTabSelectedListener? = null
    private var interceptor: TabInterceptor? = null
    private var selectedIndex = -1
    private val fragments = HashMap<Int, Fragment>()

    init {
        orientation = HORIZONTAL
    }

    fun setupTabs(
        activity: FragmentActivity,
        containerId: Int,
        tabs: MutableList<BottomTabItem>,
        selectedIndex: Int,
        listener: OnTabSelectedListener?,
        interceptor: TabInterceptor?
    ) {
        this.activity = activity
        this.containerId = containerId
        this.tabItems = tabs
        this.selectedListener = listener
        this.interceptor = interceptor
        removeAllViews()
        fragments.clear()
        tabs.indices.forEach { i ->
            activity.supportFragmentManager.findFragmentByTag("bottom_tab_$i")?.let { fragments[i] = it }
        }
        this.selectedIndex = -1
        tabs.forEachIndexed { index, item ->
            val tabView = TextView(context)
            tabView.gravity = Gravity.CENTER
            tabView.text = item.title
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
            tabView.setOnClickListener { select(index) }
            addView(tabView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        if (tabs.isNotEmpty()) {
            select(if (selectedIndex in tabs.indices) selectedIndex else 0)
        }
    }

    fun select(position: Int) {
        if (position == selectedIndex || position !in tabItems.indices) return
        if (interceptor?.onTabIntercept(position, tabItems) == true) return
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        val host = activity
        if (host != null && containerId != 0) {
            val transaction = host.supportFragmentManager.beginTransaction()
            fragments.forEach { (i, f) -> if (i != position) transaction.hide(f) }
            val target = fragments[position]
            if (target == null) {
                val created = tabItems[position].fragmentClass.newInstance()
                fragments[position] = created
                transaction.add(containerId, created, "bottom_tab_$position")
            } else {
                transaction.show(target)
            }
            transaction.commitAllowingStateLoss()
        }
        selectedIndex = position
        selectedListener?.onTabSelected(position)
    }
}
