/*
 * A full-screen guide dialog that highlights the first cell of a two-column list and points a
 * finger view at it. The caller passes the list's top offset to setAnimationPosition. That value
 * is stored in rvTop, which both the layout step and the animator end values read, so the call
 * must come after initBinding has inflated binding. Clicking the shade sends a tracking event,
 * runs the block stored by setSettingBlock and dismisses the dialog. The tip view stays hidden
 * until the shade animation ends.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import callshow.common.util.CommonUtil
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.databinding.DialogNewProcessABinding
import com.quavafen.callshow.TextResolver
import unnamed.EventTracker

class NewPeopleADialog(activity: Activity): NewPeopleDialog<DialogNewProcessABinding>(activity) {

    /**
     * Uses the system display width rather than the activity window and reads it only once, on
     * first use.
     */
    private val screenWidthLazy by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    private val screenWidth: Int
        get() = screenWidthLazy

    private var rvTop: Int = 0

    /**
     * Multiplies before dividing so integer rounding happens only once; a 1080 px width gives 420.
     */
    private val fingerStartMarginLazy by lazy {
        screenWidth * 140/360
    }

    private val fingerStartMargin: Int
        get() = fingerStartMarginLazy

    /**
     * Cell width is half the width left after EventTracker.dp(44), and height keeps a 158:210
     * ratio. For example, 1080 px with dp(44) = 132 gives (474, 630).
     */
    private val itemSizeLazy by lazy {
        val width = (screenWidth - EventTracker.dp(44)) / 2
        val height = width * 210 / 158
        width to height
    }

    private val itemSize: Pair<Int, Int>
        get() = itemSizeLazy

    /**
     * Stays null until setSettingBlock is called; the shade click invokes it before dismissing.
     */
    private var setCallShowBlock: (() -> Unit)? = null

    private fun layoutAllView() {
        binding.fingerView.updateLayoutParams {
            this as ConstraintLayout.LayoutParams

            // Puts the finger one cell height below the list top, at the bottom edge of the first
            // row.
            topMargin = itemSize.second + rvTop
            marginStart = fingerStartMargin
        }

        binding.guideShadeView.locationShadeView(
            EventTracker.dp(20).toFloat(),
            itemSize.first + EventTracker.dp(18).toFloat(),
            (EventTracker.dp(38) + rvTop + itemSize.second).toFloat(),
            (EventTracker.dp(32) + rvTop).toFloat()
        )
    }

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Hidden here and shown only from the animator's end callback.
        binding.tipView.hide()

        binding.guideShadeView.setOnClickListener {
            CommonUtil.track(TextResolver.resolveText(""), false, 2)
            setCallShowBlock?.invoke()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        CommonUtil.track(TextResolver.resolveText(""), false, 2)
    }

    fun setAnimationPosition(position: Int) {
        // Must be set before layoutAllView and before the animators are built, since both read
        // rvTop.
        this.rvTop  = position
        layoutAllView()
        // The end value matches the last offset passed to locationShadeView, so the shade settles
        // over the first cell.
        val verticalAnimator = ObjectAnimator.ofFloat(binding.guideShadeView, TextResolver.resolveText(""), 0f, (EventTracker.dp(32) + rvTop).toFloat())
        // Ends at half of the cell width plus dp(16); with a 474 px width and dp(16) = 48, that is
        // 261.
        val horizontalAnimator = ObjectAnimator.ofFloat(binding.guideShadeView, TextResolver.resolveText(""), 0f, ((itemSize.first + EventTracker.dp(16)) * 0.5).toFloat())
        AnimatorSet().apply {
            playTogether(
                verticalAnimator, horizontalAnimator
            )
            duration = 1500L
            start()
            // The listener is added after start(); the end callback still arrives on a later
            // frame, and only the empty start callback is missed.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.tipView.show()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    fun setSettingBlock(block: () -> Unit) {
        setCallShowBlock = block
    }
}
