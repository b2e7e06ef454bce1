/*
 * Builds a bottom-style tab bar from a list of MainTabBean entries and keeps it in step with a
 * ViewPager2 through TabLayoutMediator. setupWithPager must run first: it picks the selected and
 * unselected colours for the current OEM channel, registers the internal selection listener,
 * preloads icons and attaches the mediator. The mediator then calls configureTab for each page to
 * inflate a custom view, tag it with its bean and draw its first state. From then on, selection
 * callbacks redraw the icon, title colour and red dot, record the current tab name and pass the
 * event on to the optional external listener.
 */
package com.quavafen.callshow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import callshow.common.function.permission.notification.NotificationViewHelper
import callshow.common.util.DefaultAdListener
import callshow.common.util.OemCheckHelper

import com.bumptech.glide.Glide
import com.decomandroid.server.ctscumbe.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callshow.TextResolver
import com.quavafen.callshow.bean.MainTabBean

import unnamed.AppConfigHolder
import unnamed.AppLogger
import unnamed.AdEvent
import unnamed.EventTracker

/**
 * 基于 MainTabBean 的标签栏，配合 ViewPager2 使用。
 */
class MainTabView : TabLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Optional outside listener; it gets each selection and unselection only after the tab has
     * been redrawn internally.
     */
    private var tabSelectedListener: OnTabSelectedListener? = null
    /**
     * Index passed to setupWithPager. configureTab uses it to draw the starting tab as selected,
     * and handleTabSelection uses it to handle the first selection callback.
     */
    private var selectedIndex = 0
    /**
     * Title of the last tab whose selection got past the first-load check in handleTabSelection;
     * it stays empty until then.
     */
    private var mCurrentTabName: String = ""
    /**
     * A single flag shared by every tab, held through a DefaultAdListener delegate. A red dot
     * shows only when both this flag and the tab's own bean flag are true, so clearing it stops
     * new dots on all tabs.
     */
    private var showRedPoint: Boolean by DefaultAdListener(
        TextResolver.resolveText(""),
        true
    )
    // 首次选中标记、未选中颜色、选中颜色
    private var firstLoad = true
    private var unselectedTextColor: Int = Color.parseColor(TextResolver.resolveText(""))
    private var mSelectedColor: String = TextResolver.resolveText("")

    /**
     * Returns the name set by handleTabSelection, which is empty before the first tracked
     * selection.
     */
    fun getMCurrentTabName(): String {
        return mCurrentTabName


    }
    /**
     * Only the first matching branch runs, so the channel checks follow a fixed priority. If the
     * theme is disabled or no branch matches, the colour set at construction stays. The tenth
     * channel counts only when the alt style is also on.
     */
    private fun updateTabColor() {
        when {
            EventTracker.isThemeDisabled() -> {
                // 不修改颜色
            }
            OemCheckHelper.isFirstOemChannel() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
            OemCheckHelper.isSecondOemChannel() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
            OemCheckHelper.isThirdOemChannel() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
            OemCheckHelper.isFourthOemChannel() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
            OemCheckHelper.isFifthOemChannel() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
            OemCheckHelper.isSixthOemChannel() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
            OemCheckHelper.isSeventhOemChannel() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
            OemCheckHelper.isEighthOemChannel() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
            OemCheckHelper.isNinthOemChannel() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
            OemCheckHelper.isTenthOemChannel() && EventTracker.isAltStyleEnabled() -> {
                unselectedTextColor = Color.parseColor(TextResolver.resolveText(""))
            }
        }
    }

    /**
     * Applies the drawable only when theme changes are allowed and the config's tab background is
     * not empty; a null config also passes this check.
     */
    private fun setTabBackground() {
        if (!EventTracker.isThemeDisabled()) {
            val config = AppConfigHolder.getInstance().getConfig()
            // 设置tab背景
            if ("" != config?.getTabBackground()) {
                setBackgroundResource(R.drawable.tbbb)
            }
        }
    }

    // 设置选中监听器
    private fun setTabLayoutListener(selectedColor: String) {
        // Each call adds another listener. selectedColor is captured as it was at the moment of
        // the call.
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tabView: Tab?) {
                handleTabSelection(tabView, true, selectedColor)
                tabSelectedListener?.onTabSelected(tabView)
            }

            override fun onTabUnselected(tabView: Tab?) {
                handleTabSelection(tabView, false, selectedColor)
                tabSelectedListener?.onTabUnselected(tabView)
            }

            // A reselect does not redraw the tab; the outside listener gets it as onTabSelected.
            override fun onTabReselected(tabView: Tab?) {
                tabSelectedListener?.onTabSelected(tabView)
            }
        })
    }


    /**
     * tabCurrentIndex should match the pager's starting item, because configureTab draws that
     * position as selected before any callback arrives.
     */
    fun setupWithPager(
        viewPager: ViewPager2,
        beanList: List<MainTabBean>,
        tabCurrentIndex: Int
    ) {
        // Both colours must be settled before setTabLayoutListener captures mSelectedColor and
        // before the mediator draws the tabs.
        setTabBackground()
        // 设置选中颜色
        if (!EventTracker.isThemeDisabled()) {
            when {
                OemCheckHelper.isFirstOemChannel() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
                OemCheckHelper.isThirdOemChannel() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
                OemCheckHelper.isSecondOemChannel() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
                OemCheckHelper.isFourthOemChannel() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
                OemCheckHelper.isEighthOemChannel() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
                OemCheckHelper.isFifthOemChannel() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
                OemCheckHelper.isSixthOemChannel() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
                OemCheckHelper.isSeventhOemChannel() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
                OemCheckHelper.isNinthOemChannel() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
                OemCheckHelper.isTenthOemChannel() && EventTracker.isAltStyleEnabled() -> {
                    mSelectedColor = TextResolver.resolveText("")
                }
            }

            }
        // 设置未选中颜色
        updateTabColor()

        setTabLayoutListener(mSelectedColor)
        this.selectedIndex = tabCurrentIndex

        // 预加载图标
        preloadIcons(beanList)

        // 集成 TabLayoutMediator
        TabLayoutMediator(this, viewPager, true, false) { tab, position ->
            configureTab(beanList, tab, position)
        }.attach()

        // Runs after attach() so that the centre tab's custom view already exists and has parents.
        setClipTabLayout(beanList = beanList)
    }

    /**
     * Warms Glide's cache with both icon states of every bean, so switching tabs later does not
     * wait on a load.
     */
    private fun preloadIcons(beanList: List<MainTabBean>) {
        beanList.forEach { bean ->
            Glide.with(context).load(bean.iconSelected).preload()
            Glide.with(context).load(bean.iconUnSelect).preload()
        }
    }

    

    /**
     * Called by the mediator once per page. The position must be a valid index into beanList, so
     * the list size should match the pager adapter's item count.
     */
    private fun configureTab(
        beanList: List<MainTabBean>,
        tab: Tab,
        position: Int
    ) {
        val bean = beanList[position]
        // The centre bean gets its own layout, and setClipTabLayout later lets that view draw
        // outside its bounds.
        val layoutResource = if (bean.isCenter) {
            R.layout.eb9q
        } else {
            R.layout.ebep
        }
        tab.setCustomView(layoutResource)
        // handleTabSelection and selectTabByUrl read the bean back from this tag.
        tab.tag = bean

        updateTabView(tab, bean, position == selectedIndex, mSelectedColor)
    }

    /**
     * Builds the state from scratch on every call. highlightColor has to be a string that
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private fun updateTabView(tab: Tab?, bean: MainTabBean, selected: Boolean, highlightColor: String) {
        val customView = tab?.customView
        val tabIcon = customView?.findViewById<ImageView>(R.id.tab_icon)
        val tabName = customView?.findViewById<TextView>(R.id.tab_name)
        val tabRedPoint = customView?.findViewById<View>(R.id.red_point)

        if (selected) {
            val highlightColorInt = Color.parseColor(highlightColor)
            tabName?.setTextColor(highlightColorInt)
            tabIcon?.let {
                Glide.with(it).load(bean.iconSelected).into(it)
            }
            tabRedPoint?.let { NotificationViewHelper.hide(it) }
        } else {
            // When this is false the dot is left as it is, not hidden.
            val shouldShowRedPoint = bean.isShowRedPoint && showRedPoint
            if (shouldShowRedPoint) {
                tabRedPoint?.let { NotificationViewHelper.show(it) }
            }
            tabIcon?.let {
                Glide.with(it).load(bean.iconUnSelect).into(it)
            }
            tabName?.setTextColor(unselectedTextColor)
        }
        tabName?.text = bean.title
    }

    /**
     * Finds only the first bean marked as centre; if there is none, nothing changes.
     */
    fun setClipTabLayout(beanList: List<MainTabBean>) {
        val centrePosition = beanList.indexOfFirst { it.isCenter }
        if (centrePosition == -1) {
            return
        }
        getTabAt(centrePosition)?.customView?.let {
            try {
                (it.parent as ViewGroup)
                    .let { viewGroup ->
                        viewGroup.clipChildren = false
                        (viewGroup.parent as ViewGroup).clipChildren = false
                        // The tab strip, its parent, this layout and this layout's parent all have
                        // to stop clipping for the centre view to overflow. Each of them must be a
                        // ViewGroup.
                        this.clipChildren = false
                        (parent as ViewGroup).clipChildren = false
                    }
            } catch (e: Exception) {
                // A missing or non-ViewGroup parent ends up here, and any clipping changes made
                // before the failure stay in place.
                e.printStackTrace()
            }
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        tabSelectedListener = listener
    }

    /**
     * This is a substring match and the loop does not stop at the first hit. If both "a/home" and
     * "b/home" contain "home", both get selected in turn and the later tab ends up selected.
     */
    fun selectTabByUrl(url: String) {
        for (index in 0 until tabCount) {
            val tab = getTabAt(index)
            val tag = tab?.tag
            if (tab != null && tag is MainTabBean && tag.url?.contains(url) == true) {
                selectTab(tab)
            }
        }
    }

    /**
     * Example: setup with selectedIndex 2 and firstLoad true. The first selection only sets
     * firstLoad to false and redraws the tab. Later selections send tracking, record the name and
     * clear the red-dot flag. With selectedIndex 0 the first callback is tracked straight away.
     */
    private fun handleTabSelection(tabView: Tab?, selected: Boolean, highlightColor: String) {
        tabView?.let {
            // The cast throws if a tab was added without configureTab setting its tag.
            val bean = it.tag as MainTabBean
            if (selected) {
                // 初始选中非首个标签时，第一次回调只清除首次标记
                if (!firstLoad || selectedIndex == 0) {
                    // 埋点
                    if (bean.url?.contains(TextResolver.resolveText("")) == true) {
                        // The event is sent only when the bean's url contains the resolved text; a
                        // null url sends nothing.
                        AdEvent.sendEvent(10737, TextResolver.resolveText(""))
                    }

                    bean.title?.let { title ->
                        mCurrentTabName = title
                        AppLogger.recordTabName(title)
                    }
                    // Selecting any tab that shows a dot clears the shared flag, so dots stop
                    // appearing on every tab.
                    if (bean.isShowRedPoint) {
                        showRedPoint = false
                    }
                } else {
                    firstLoad = false
                }
            }
            // The tab is redrawn even on the first callback that skips tracking.
            updateTabView(it, bean, selected, highlightColor)
        }
    }
}
