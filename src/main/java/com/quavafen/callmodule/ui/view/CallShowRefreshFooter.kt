/*
 * A SmartRefreshLayout load-more footer that loops a Lottie animation while loading and swaps it
 * for a "no more" text once the layout reports no further data. onStartAnimator starts the
 * animation, and setNoMoreData switches which of the two views is visible. The other callbacks are
 * left empty. The footer inflates its layout into itself, so getView returns this instance.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.function.permission.notification.NotificationViewHelper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver
import kotlin.jvm.JvmOverloads
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CallShowRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * This is the last value applied by setNoMoreData. It starts false, so a first call with false
     * changes no visibility.
     */
    private var mNoMoreData: Boolean = false

    private val tvNoMore: TextView
    private val lottieAnimationView: LottieAnimationView

    init {
        // attachToRoot is true, so the inflated children become direct children of this view, and
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)

        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        lottieAnimationView.setAnimation(TextResolver.resolveText(""))
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE)

        tvNoMore = findViewById(R.id.tv_no_more)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the footer together with the content while the list is dragged.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(host: RefreshLayout, success: Boolean): Int {
        // 0 asks the layout to close the footer with no extra delay after loading ends.
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(container: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(host: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(host: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
    }

    override fun onStateChanged(
        host: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Visibility changes only when the value actually differs, so repeated calls with the same
        // value do nothing. The method returns true in every case.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                NotificationViewHelper.showView(tvNoMore)
                NotificationViewHelper.hideView(lottieAnimationView)

            } else {
                NotificationViewHelper.showView(lottieAnimationView)
                NotificationViewHelper.hideView(tvNoMore)
            }

        }
        return true
    }
}
