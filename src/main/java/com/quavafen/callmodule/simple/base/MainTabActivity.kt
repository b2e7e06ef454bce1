/*
 * Base for activities with a bottom tab bar. Subclasses supply the tab items. initView inflates a
 * fresh binding and makes it the content view, fixes the bottom bar to white and 53 units high via
 * EventTracker.dpToPx, and passes the items to the tab layout with this activity as its
 * interceptor. It then clears the content container's margins.
 */
package com.quavafen.callmodule.simple.base

import android.graphics.Color
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityMainTabBinding
import com.quavafen.callmodule.simple.view.BottomTabItem
import com.quavafen.callmodule.simple.view.BottomTabLayout

import unnamed.EventTracker

/**
 * 通用的MainTabActivity
 *
 */
abstract class MainTabActivity : SimpleActivity<ActivityMainTabBinding>(R.layout.activity_main_tab),
    BottomTabLayout.TabInterceptor {
    override fun initView(savedInstanceState: Bundle?) {
        // This replaces the content view and the binding that SimpleActivity.onCreate set up just
        // before initView, so later code uses this inflation.
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取TabLayout配置信息
        val initTabs = createTabItems()

        binding.bottomBar.setBackgroundColor(Color.WHITE)

        // The dpToPx result is truncated to Int before it is used as a pixel height.
        val cutoutHeight = EventTracker.dpToPx(53f).toInt()
        val lp = binding.bottomBar.layoutParams
        lp.height = cutoutHeight
        binding.bottomBar.layoutParams = lp

        binding.bottomTabLayout.setupTabs(
            this,
            0,
            initTabs,
            -1,
            null,
            this
        )

        val contentParams = binding.contentContainer.layoutParams
        // The cast throws ClassCastException unless the content container's parent is a
        // ConstraintLayout.
        val params = contentParams as ConstraintLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        binding.contentContainer.layoutParams = params
    }

    /**
     * 子类实现，给出底部菜单配置信息
     */
    protected abstract fun createTabItems(): MutableList<BottomTabItem>

    /**
     * Returns false for every position and tab list; subclasses override this to change that.
     */
    override fun onTabIntercept(position: Int, tabItems: MutableList<BottomTabItem>): Boolean {
        return false
    }
}
