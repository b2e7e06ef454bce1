/*
 * Shows top tabs whose selection lives in each TopTab's isSelect flag. convert renders that flag,
 * and setSelected moves it from the old row to the new one, rebinding both.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.TopTab
import unnamed.ViewHelper

class MainTabItemAdapter(data: List<TopTab>): BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data) {

    /**
     * -1 means nothing has been selected through setSelected yet; isSelect flags already present
     * in the initial data are not reflected here.
     */
    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: TopTab) {
        val tvCoinTip = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val lvNav = helper.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)

        tvCoinTip.text = item.tabName
        tvCoinTip.isSelected = item.isSelect
        // Selected text animates up to 1.25 times its size and unselected text back to 1, so each
        // rebind after a change animates the transition.
        val scale = if (item.isSelect) 1.25f else 1f
        tvCoinTip.animate().scaleX(scale).scaleY(scale)

        // Only the selected tab shows and plays the Lottie animation; others stop it and hide it.
        if (item.isSelect) {
            ViewHelper.show(lvNav)
            lvNav.playAnimation()
        } else {
            lvNav.cancelAnimation()
            ViewHelper.hide(lvNav)
        }
    }

    fun setSelected(position: Int) {
        // Empty or null data, or reselecting the current position, returns without clearing or
        // notifying anything.
        if (data.isNullOrEmpty()) {
            return
        } else if (selectedPosition == position) {
            return
        }
        //取消原来item选中状态
        if (selectedPosition > -1) {
            data[selectedPosition].let { (it as TopTab).isSelect = false }
            notifyItemChanged(selectedPosition)
        }
        //更改新的item选中状态
        data[position].let { (it as TopTab).isSelect = true }
        notifyItemChanged(position)
        selectedPosition = position
    }
}
