/*
 * Binds contact rows in one of two layouts, chosen by the type passed to newInstance. newInstance
 * writes the activity and type into companion fields, and each new adapter copies them into its
 * own fields while it is being constructed. convert then sends every row to convertModify or
 * convertSelect based on that copied type. Both modes report row taps to mOnItemClickListener only
 * once it has been assigned, and select mode also flips the item's select flag and redraws the
 * row.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.TextResolver

class ContactAdapter(layoutResId : Int, data : MutableList<ContactInfo>?) : BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data){
    // each adapter keeps the type and activity it was made with
    private val type = mType
    private val activity = mActivity

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var mActivity : Activity
        private var mType = 0
        /**
         * The companion fields are set before the constructor runs so the instance initializers
         * read the new values; constructing directly reuses whatever an earlier call left, and
         * throws if mActivity was never set.
         */
        fun newInstance(data : List<ContactInfo>, type : Int, activity : Activity): ContactAdapter {
            this.mActivity = activity
            this.mType = type
            // Only the value 1 gets the modify layout; SELECT (0) and any other value get the
            // select layout, matching the else branch in convert.
            return if (mType == Type.MODIFY) {
                ContactAdapter(R.layout.item_contact_modify, data.toMutableList())
            } else {
                ContactAdapter(R.layout.item_contact_select, data.toMutableList())
            }
        }
    }

    private fun convertModify(helper : BaseViewHolder, item: ContactInfo){
        val name = helper.getView<TextView>(R.id.tv_name)
        val phoneNumber = helper.getView<TextView>(R.id.tv_phone_number)
        val state = helper.getView<TextView>(R.id.tv_state)
        val button = helper.getView<TextView>(R.id.btn_modify)

        name.text = item.name
        phoneNumber.text = item.phoneNum
        // A state of 1 shows the item's theme; every other state shows the resolved text instead.
        state.text = if (item.state == 1) item.theme else TextResolver.resolveText("")
        button.text = TextResolver.resolveText(if (item.state == 1) "" else "")
        // Tapping the button finishes the activity captured when this adapter was created.
        button.setOnClickListener { 
            activity.finish()
        }
        helper.itemView.setOnClickListener {
            // The isInitialized check keeps a tap from throwing when no listener has been
            // assigned; the tap is then ignored.
            if (::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this@ContactAdapter, helper.itemView, helper.adapterPosition)
            } 
                           
        }
    }

    private fun convertSelect(helper : BaseViewHolder, item: ContactInfo){
        val selectedColor = Color.parseColor(TextResolver.resolveText(""))
        val unSelectColor = Color.parseColor(TextResolver.resolveText(""))
        val endColor = Color.parseColor(TextResolver.resolveText(""))
        val name = helper.getView<TextView>(R.id.tv_name)
        val phoneNumber = helper.getView<TextView>(R.id.tv_phone_number)
        val state = helper.getView<TextView>(R.id.tv_state)
        val select = helper.getView<ImageView>(R.id.iv_select)

        name.text = item.name
        phoneNumber.text = item.phoneNum
        state.text = if (item.state == 1) item.theme else TextResolver.resolveText("")
        select.isSelected = item.select

        // A selected row draws all three texts in endColor; an unselected row uses selectedColor
        // for the name and unSelectColor for the number and state.
        name.setTextColor(if (item.select) endColor else selectedColor)
        phoneNumber.setTextColor(if (item.select) endColor else unSelectColor)
        state.setTextColor(if (item.select) endColor else unSelectColor)

        helper.itemView.setOnClickListener {
            // The flag is flipped on the bound item itself, so the change stays in the adapter's
            // list and the listener already sees the new value; notifyItemChanged then rebinds the
            // row to update its colors and icon.
            item.select = !item.select
            if (::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this@ContactAdapter, helper.itemView, helper.adapterPosition)
            }
            //选中状态更改
            notifyItemChanged(helper.adapterPosition)
        }
    }

    interface Type {
        companion object {
            const val MODIFY = 1
            const val SELECT = 0
        }
    }

    override fun convert(helper: BaseViewHolder, item: ContactInfo) {
        when (type) {
            Type.MODIFY -> {
                convertModify(helper, item)
            }
            else -> {
                convertSelect(helper, item)
            }
        }
    }

    /**
     * Assign this before any row is tapped, or taps are only handled locally.
     */
    lateinit var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener
}
