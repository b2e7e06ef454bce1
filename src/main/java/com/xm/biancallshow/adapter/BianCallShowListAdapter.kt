/*
 * Backs a RecyclerView whose position 0 is a header text row and whose later positions each show
 * one theme cover image. data always starts with a header placeholder, so list positions and data
 * indices match. setData replaces everything after the header, and addData appends. Every row, the
 * header included, gets a click handler that reports its current position and ThemeData to the
 * listener set through setOnThemeClickListener.
 */
package com.xm.biancallshow.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.TextResolver

/**
 * 来电秀列表：第 0 项是整行的头部（默认来电秀），其后每项一个主题封面
 */
class BianCallShowListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_THEME = 1
    }

    /** 含头部占位的数据，下标与列表位置一致 */
    val data: MutableList<ThemeData> = mutableListOf(ThemeData())

    private var themeClickListener: ((position: Int, themeData: ThemeData) -> Unit)? = null

    fun setOnThemeClickListener(listener: (position: Int, themeData: ThemeData) -> Unit) {
        themeClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        // The existing header entry is kept aside and re-added first, so a full reload never moves
        // a theme item onto position 0.
        val header = data[0]
        data.clear()
        data.add(header)
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ThemeData>) {
        // Inserting starts at the old size: with a header plus 10 themes, 5 new items are
        // announced as positions 11 to 15.
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_THEME

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Row heights are given in dp and scaled by density: at density 2.0 the header is 240 px
        // and each cover row is 360 px.
        val density = parent.resources.displayMetrics.density
        val view: View = if (viewType == TYPE_HEADER) {
            TextView(parent.context).apply {
                gravity = Gravity.CENTER
                text = TextResolver.resolveText("")
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * density).toInt())
            }
        } else {
            ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (180 * density).toInt())
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val themeData = data[position]
        val view = holder.itemView
        if (view is ImageView) {
            // Covers use detailCoverUrl and fall back to coverUrl only when it is empty; the
            // header TextView gets no image.
            Glide.with(view).load(themeData.detailCoverUrl.ifEmpty { themeData.coverUrl }).into(view)
        }
        view.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, so rows
            // shifted by later inserts still report the right index; NO_POSITION means the row is
            // no longer bound, and the click is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                themeClickListener?.invoke(pos, data[pos])
            }
        }
    }

    override fun getItemCount(): Int = data.size
}
