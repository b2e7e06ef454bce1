/*
 * Shows a full-size load-failure panel with a refresh button and a looping animation, and lets its
 * owner toggle it and react to taps. The panel is inflated and wired once at construction. After
 * that, show and hide only switch visibility, and setOnRefreshListener may be called at any time
 * because the click handler reads the listener field on each tap.
 */
package com.quavafen.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver

/**
 * ========================================================
 *
 * 模块：     加载失败，点击刷新，可控制实时显示隐藏
 *           （内容布局占满本视图）
 *
 * ========================================================
 */
class LoadFailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var mBtnRefresh: TextView? = null
    /**
     * Read when the button is tapped, so a listener set or cleared after construction takes effect
     * on the next tap, and null simply skips the callback.
     */
    private var mOnRefreshListener: OnRefreshListener? = null

    init {
        init()
    }

    /**
     * 初始化布局
     */
    private fun init() {
        // Inflated without a parent, so the layout root's own params are dropped; the MATCH_PARENT
        // params below make the panel fill this view.
        val viewRoot: View = LayoutInflater.from(context).inflate(R.layout.load_fail_view, null)

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER

        addView(viewRoot, layoutParams)

        // Found by searching this view's tree, which works only because the panel was added as a
        // child just above.
        mBtnRefresh = findViewById(R.id.btn_refresh)

        mBtnRefresh?.setOnClickListener {
            mOnRefreshListener?.onRefresh()
            // The tap is reported to the analytics SDK after the listener has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val laRefresh = findViewById<LottieAnimationView>(R.id.la_refresh)
        laRefresh.imageAssetsFolder = TextResolver.resolveText("")
        laRefresh.setAnimation(TextResolver.resolveText(""))
        laRefresh.repeatCount = ValueAnimator.INFINITE
        laRefresh.playAnimation()
    }

    fun show() {
        visibility = VISIBLE
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun hide() {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        visibility = GONE
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        mOnRefreshListener = onRefreshListener
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    interface OnRefreshListener {

        fun onRefresh()
    }
}
