/*
 * Renders wallpaper categories as tabs and keeps at most one of them selected when selection goes
 * through setSelected. convert writes the item's name and copies its isSelect flag onto the
 * selected state of the container and the title, so selector drawables can style the current tab.
 * setSelected clears the flag on the previous item and sets it on the new one, then calls
 * notifyItemChanged for both rows so convert redraws them.
 */
package com.quavafen.callmodule.ui.adapter

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import unnamed.hide

class TabItemAdapter(data: MutableList<WallPaperCategoryBean>) :
    BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(R.layout.item_main_tab, data) {
    /**
     * -1 means no tab is selected yet. Only setSelected changes this value.
     */
    private var selectedPosition = -1
    override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        val llContent = helper.itemView.findViewById<View>(R.id.ll_content)
        val tvTitle = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val ivIcon = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
        // The icon is hidden on every bind, whatever the item holds.
        ivIcon.hide()
        tvTitle.text = item.name
        // Both views take the same flag, so the container and the title always show the same
        // selected state.
        llContent.isSelected = item.isSelect
        tvTitle.isSelected = item.isSelect
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Delegates to the base adapter and returns its holder unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return holder
    }

    /**
     * position must be a valid index into data, because it is used without a range check. Example:
     * with selectedPosition at 2, setSelected(5) clears item 2 and redraws it, marks item 5 and
     * redraws it, then stores 5. A second call with 5 returns early.
     */
    fun setSelected(position: Int) {
        // An empty or null list leaves both the selection and selectedPosition unchanged.
        if (data.isNullOrEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (selectedPosition == position) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
