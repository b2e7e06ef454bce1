/*
 * Shows ThemeData items as rows built in code, each with a song name, a play toggle and a set
 * button, and reports clicks through two optional callbacks. A play press goes to both callbacks.
 * The set button prefers callback and falls back to itemCallback. Play state lives on each item's
 * isPlayingRingtone, which updatePlayingState and clearPlayingState rewrite for every item before
 * a full refresh.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callshow.TextResolver

/**
 * 铃声列表：每行歌名、播放/暂停、设为铃声
 */
class RingtoneItemAdapter(private val context: Context) : RecyclerView.Adapter<RingtoneItemAdapter.ItemHolder>() {

    enum class RingtoneItemClickType {
        PLAY, STOP, PLAY_PAUSE, SETTING, APPLY_RINGTONE, OFF, RINGTONE_PLAYING, RINGTONE_STOP
    }

    private val items: MutableList<ThemeData> = ArrayList()

    /**
     * The same list as getData, exposed under a different JVM name so that the two accessors do
     * not clash.
     */
    val data: MutableList<ThemeData>
        @JvmName("getDataList") get() = items

    fun getData(): MutableList<ThemeData> = items

    private var callback: ((position: Int, clickType: RingtoneItemClickType, themeData: ThemeData) -> Unit)? = null

    /** 铃声列表页：点行打开详情（PLAY），播放键 PLAY_PAUSE，设置键 APPLY_RINGTONE */
    private var itemCallback: ((position: Int, clickType: RingtoneItemClickType, themeData: ThemeData) -> Unit)? = null

    fun setOnItemClickListener(listener: (position: Int, clickType: RingtoneItemClickType, themeData: ThemeData) -> Unit) {
        itemCallback = listener
    }

    fun setOnToolItemClickListener(listener: (position: Int, clickType: RingtoneItemClickType, themeData: ThemeData) -> Unit) {
        callback = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<ThemeData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: MutableList<ThemeData>) {
        // Appends and notifies only the new range: with 10 items and 5 added, rows 10 to 14 are
        // inserted.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** 标记正在播放的那一行 */
    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayingState(state: PlayingState) {
        // Only the row at state.position is marked, and only while state.isPlaying is true; a
        // position outside the list marks no row.
        items.forEachIndexed { index, themeData ->
            themeData.isPlayingRingtone = state.isPlaying && index == state.position
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearPlayingState() {
        items.forEach { it.isPlayingRingtone = false }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = TextView(context)
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val play = TextView(context)
        row.addView(play)
        val setting = TextView(context)
        row.addView(setting)
        return ItemHolder(row, name, play, setting)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val themeData = items[position]
        holder.name.text = themeData.songName
        holder.play.text = TextResolver.resolveText("")
        holder.play.isSelected = themeData.isPlayingRingtone
        // Reads bindingAdapterPosition at click time, so the index stays correct after rows are
        // inserted above this one.
        holder.itemView.setOnClickListener { itemCallback?.invoke(holder.bindingAdapterPosition, RingtoneItemClickType.PLAY, themeData) }
        holder.play.setOnClickListener {
            // The type follows the item's current state: a playing row sends STOP, and any other
            // row sends PLAY.
            val type = if (themeData.isPlayingRingtone) RingtoneItemClickType.STOP else RingtoneItemClickType.PLAY
            callback?.invoke(holder.bindingAdapterPosition, type, themeData)
            itemCallback?.invoke(holder.bindingAdapterPosition, RingtoneItemClickType.PLAY_PAUSE, themeData)
        }
        holder.setting.text = TextResolver.resolveText("")
        // If callback is null, a fallback forwards the press to itemCallback as APPLY_RINGTONE.
        // The position passed here is the one captured at bind time.
        holder.setting.setOnClickListener(SingleClickListener(holder.setting, 1000L, callback
            ?: { p, _, data -> itemCallback?.invoke(p, RingtoneItemClickType.APPLY_RINGTONE, data); Unit }, position, themeData))
    }

    override fun getItemCount(): Int = items.size

    class ItemHolder(
        root: LinearLayout,
        val name: TextView,
        val play: TextView,
        val setting: TextView
    ) : RecyclerView.ViewHolder(root)
}
