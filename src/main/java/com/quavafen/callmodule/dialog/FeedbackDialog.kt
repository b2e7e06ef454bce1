/*
 * Shows a dialog whose two-column grid lets the user pick feedback items, then logs the picks and
 * closes on submit. The close and open-feedback buttons hand off to FeedbackDismissListener and
 * FeedbackLaunchListener, each built with this dialog. One lazily created adapter is shared by the
 * span lookup, the item decoration and the submit handler, so all three read the same items and
 * selection state.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.base.BaseFragmentDialog
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter
import com.quavafen.callshow.TextResolver
import unnamed.AppLogger

class FeedbackDialog : BaseFragmentDialog<DialogFeedbackBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * NONE skips locking, so the adapter must only be reached from one thread; here that is the
     * main thread, where all view callbacks run.
     */
    private val feedbackAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedbackAdapter()
    }

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): DialogFeedbackBinding {
        return DialogFeedbackBinding.inflate(inflater)
    }

    /**
     * Rect(left, top, right, bottom): base_dp_32 on each side and nothing above or below, handed
     * to the base class.
     */
    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0,
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Logged on every initView call, so each time the view is built.
        AppLogger.logPageShow(TextResolver.resolveText(""))

        binding.btnClose.setOnClickListener(FeedbackDismissListener(this))
        binding.btnFeedback.setOnClickListener(FeedbackLaunchListener(this))

        // Each row has two spans, which getSpanSize below divides up by item type.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = feedbackAdapter.getItemViewType(position)
                // For types [1, 2, 2, 3]: the type 1 item fills a row, the two type 2 items share
                // the next row, and the type 3 item fills a third row.
                return if (viewType == 2) {
                    // 类型 2 的项目占一列
                    1
                } else {
                    // 其余类型占满整行
                    layoutManager.spanCount
                }
            }
        })
        binding.rvFeedback.layoutManager = layoutManager

        val gapSize = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
        binding.rvFeedback.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemViewType = layoutManager.getItemViewType(view)
                // The cast holds because this list uses the GridLayoutManager set above; spanIndex
                // is 0 for the left column and 1 for the right.
                val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

                if (itemViewType == 2
                    || itemViewType == 3
                ) {
                    // 类型 2、3 的项目设置底部间距，类型 2 还需设置列间距
                    if (itemViewType == 2) {
                        // Each side of the split gets gapSize, so two cells are 2 * gapSize apart,
                        // the same as the bottom gap; with base_dp_6 that is 12dp both ways.
                        if (spanIndex == 0) {
                            // 第一列，右端留间距
                            outRect.right = gapSize
                        } else {
                            // 第二列，左端留间距
                            outRect.left = gapSize
                        }
                    }
                    outRect.bottom = gapSize * 2
                }
            }
        })

        binding.rvFeedback.adapter = feedbackAdapter

        binding.btnSubmit.setOnClickListener {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""))

            // With no selection, a toast is shown and the dialog stays open for another try.
            val selectedItems = feedbackAdapter.getSelectedItems()
            if (selectedItems.isEmpty()) {
                ToastUtils.showLong(TextResolver.resolveText(""))
            } else {
                // Each selected item is logged on its own, labelled with its text.
                selectedItems.forEach {
                    if (it.selected) {
                        AppLogger.logAction(TextResolver.resolveText(""), itemName = it.text)
                    }
                }

                AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""))
                ToastUtils.showLong(TextResolver.resolveText(""))
                // dismissAllowingStateLoss does not throw if the host state was already saved.
                this.dismissAllowingStateLoss()
            }
        }
    }

    override fun initData() {
    }

}
