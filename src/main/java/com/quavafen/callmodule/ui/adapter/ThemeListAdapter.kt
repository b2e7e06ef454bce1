/*
 * Feeds a RecyclerView with theme cards and ad rows from one backing list, mData. An entry whose
 * ThemeData carries an advertisement gets view type 6 and an ad holder, and every other entry gets
 * type 5 and a theme card holder. setData replaces the list and addData appends pages, while
 * addAdData and removeAdData insert or drop one ad entry at index 3. Taps on theme cards reach the
 * callback registered through setOnClickListener, along with the item and the position it was
 * bound at.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.NotificationViewHelper
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.databinding.RecycleItemThemeAdBinding
import com.quavafen.callmodule.ui.adstyle.ThemeListAdStyle
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.obraren.tool.image.glide.GlideApp
import com.obraren.tool.utils.SpUtils
import unnamed.EventTracker

/**
 * Description: 主题列表 适配器
 */
class ThemeListAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        //广告显示的位置
        private const val AD_POSITION = 3
    }

    private var fromWallpaper = false

    private var isWallpaperStatic = false

    private var listener: ((ThemeData, Int) -> Unit)? = null

    //处理主题的标签(只取第一个)
    private fun handleThemeTag(tag: String): String {
        // Keeps only the text before the first separator returned by TextResolver, and falls back
        // to an empty string if splitting throws.
        return try {
            tag.split(TextResolver.resolveText("")).first()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Holds theme and ad entries together, so adapter positions index straight into this list.
     */
    private val mData: MutableList<ThemeData> = mutableListOf()

    fun addAdData(data: ThemeData) {
        //数据长度小于3，则不进行加载广告数据
        if (mData.size < AD_POSITION) {
            return
        }
        //如果是3号位置，则进行插入数据，第四个数据获取广告
        mData.add(AD_POSITION, data)
        notifyItemInserted(AD_POSITION)
        // Rows after the insert point move down by one, and each bound click listener captured its
        // old position, so those rows are rebound. With 10 items the list grows to 11 and rows 3
        // to 10 refresh.
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
    }

    fun addData(data: List<ThemeData>) {
        val count = mData.size
        mData.addAll(data)
        // The insert starts at the old size, so only the appended rows bind. An empty list
        // notifies a range of zero.
        notifyItemRangeInserted(count, data.size)
    }

    fun getDataList(): List<ThemeData> {
        // Returns a copy, so callers cannot change mData without the adapter sending a notify
        // call.
        val result = mutableListOf<ThemeData>()
        result.addAll(mData)
        return result
    }

    override fun getItemViewType(position: Int): Int {
        //广告类型-6，主题类型-5
        return if (mData[position].advertisement != null) 6 else 5
    }

    override fun getItemCount() = mData.size

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]
        if (holder is ThemeViewHolder) {
            // The animation plays only on the first card, and only while the stored flag is true,
            // which is its default when unset.
            if (position == 0 && SpUtils.getBoolean(TextResolver.resolveText(""), true)) {
                NotificationViewHelper.startAnimation(holder.binding.lottieAnim)
            } else {
                holder.binding.lottieAnim.hide()
            }

            //展示图片
            holder.binding.flAd.hide()
            holder.binding.ivCover.show()

            //是主动删除广告，防止广告不消失
            holder.adWorker?.destroy()

            // The target size is the root view's current size. The RESOURCE strategy caches the
            // decoded and resized bitmap at quality 80 rather than the source file.
            GlideApp.with(holder.itemView.context)
                .asBitmap()
                .load(data.detailCoverUrl).placeholder(CallShowImageUtil.defaultPlaceholder())
                .override(holder.binding.root.width, holder.binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions().encodeQuality(80)).into(holder.binding.ivCover)
            holder.binding.root.setOnClickListener {
                // Passes the position captured at bind time, which stays correct only because
                // inserts and removals rebind the shifted rows.
                listener?.invoke(data, position)
            }
        } else if (holder is ThemeAdViewHolder) {
            val params = AdWorkerParams()
            params.setBannerContainer(holder.binding.flContainer)
            // Every native ad in this list renders with ThemeListAdStyle, whatever type or ad
            // object is passed.
            params.setCusStyleRenderFactory { type, context, viewGroup, nativeAd ->
                return@setCusStyleRenderFactory ThemeListAdStyle(context, viewGroup)
            }

            val adWorker = data.adWorker
            // If the worker is missing or not yet loaded, nothing is shown and the container stays
            // empty.
            if (adWorker != null && adWorker.isReady()) {
                val activity = this.activity
                if (EventTracker.isAdEnabled() &&
                    !activity.isDestroyed
                    && !activity.isFinishing
                ) {
                    adWorker.show(activity, params)
                }
            }
        }
    }

    /**
     * Type 6 matches the ad value from getItemViewType, and any other value falls back to a theme
     * card.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 6) {
            ThemeAdViewHolder(
                RecycleItemThemeAdBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        } else {
            ThemeViewHolder(
                ItemThemeListBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        }
    }

    inner class ThemeViewHolder(val binding: ItemThemeListBinding, var adWorker: AdWorker? = null) : RecyclerView.ViewHolder(
        binding.root
    )

    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    fun removeAdData() {
        /**
         * Index 3 must exist before it is read. With exactly 3 items there is no ad slot, so
         * nothing changes.
         */
        if (mData.size <= AD_POSITION) {
            return
        }
        /**
         * Only an ad entry is removed, so calling this twice never drops a theme.
         */
        if (mData[AD_POSITION].advertisement != null) {
            mData.removeAt(AD_POSITION)
            notifyItemRemoved(AD_POSITION)
            // Mirrors addAdData. Going from 11 items to 10 rebinds the seven rows that moved up.
            notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ThemeData>) {
        mData.clear()
        mData.addAll(data)
        // Replaces everything at once, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (data: ThemeData, position: Int) -> Unit) {
        this.listener = listener
    }

    fun setPageData(fromWallpaper: Boolean, isWallpaperStatic: Boolean) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
    }

}
