package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.view.VideoItemView

/**
 * 主题详情页的竖向翻页列表：每一项是一个 VideoItemView
 */
class ThemeDetailsAdapter(
    data: MutableList<ThemeData>,
    private val activity: Activity,
    private var currentPosition: Int,
    private val isDetailsMode: Boolean,
    private val isFromSearch: Boolean,
    private val sourceTag: String?
) : BaseQuickAdapter<ThemeData, BaseViewHolder>(0, data) {

    /** 某一项滑到屏幕（成为当前项）时回调 */
    fun interface OnPositionCoverListener {
        fun onCover(videoItemView: VideoItemView, position: Int)
    }

    private var recommendStyle = false
    private var coverListener: OnPositionCoverListener? = null
    private var manager: LinearLayoutManager? = null

    fun setRecommendStyle(recommendStyle: Boolean) {
        this.recommendStyle = recommendStyle
    }

    fun setOnPositionCoverListener(listener: OnPositionCoverListener) {
        this.coverListener = listener
    }

    fun setManager(layoutManager: LinearLayoutManager) {
        this.manager = layoutManager
    }

    /** 重新绑定所有项（预览状态切换后） */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = VideoItemView(activity)
        itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BaseViewHolder(itemView)
    }

    override fun convert(helper: BaseViewHolder, item: ThemeData) {
        val itemView = helper.itemView as VideoItemView
        val position = helper.layoutPosition
        itemView.setVideoAdapter(this)
        itemView.setRecommendStyle(recommendStyle)
        itemView.setData(item, position)
        helper.addOnClickListener(R.id.view_video_item_set_show_preview, R.id.view_video_item_hangup,
            R.id.view_video_item_answer, R.id.view_video_item_wallpaper, R.id.view_video_item_ring,
            R.id.view_video_item_back, R.id.item_advertisement_back, R.id.view_video_item_download)
        if (position == currentPosition) {
            coverListener?.onCover(itemView, position)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val itemView = holder.itemView
        val position = holder.layoutPosition
        if (itemView is VideoItemView && position != currentPosition && manager?.findFirstCompletelyVisibleItemPosition() == position) {
            currentPosition = position
            coverListener?.onCover(itemView, position)
        }
    }
}
