/*
 * Shows the user's liked themes in a RecyclerView, one cover image per row with a delete button.
 * setData replaces the rows in full. Tapping delete runs the DAO call and the removal from
 * ThemeFileManager.themeList on an IO coroutine, then drops the row on the main dispatcher.
 * Tapping a row opens ThemeDetailAct with the row's position.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.TextResolver
import com.obraren.tool.image.glide.GlideApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityLauncher
import unnamed.CoroutineScopeFactory
import unnamed.ThemeFileManager

class MineLikeAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mData: MutableList<ThemeData> = ArrayList()
    /**
     * Each delete click launches its work in this IO scope.
     */
    private val scope = CoroutineScopeFactory.create(Dispatchers.IO)

    /**
     * Copies the elements into mData, so later changes to the caller's list do not change the
     * rows.
     */
    fun setData(dataList: List<ThemeData>) {
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val data = mData[position] ?: return
        GlideApp.with(holder.itemView.context).asBitmap()
            .load(data.detailCoverUrl)
            .fitCenter()
            .placeholder(CallShowImageUtil.defaultPlaceholder())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(holder.mIvTheme)
        holder.mIvDelete.setOnClickListener {
            // Drop the liked theme in the background, then refresh the list on the main dispatcher
            scope.launch {
                // Removal uses the ThemeData captured at bind time, not the position, so the right
                // item goes even if rows moved since binding.
                ThemeDao.cancelLike(data)
                ThemeFileManager.themeList.remove(data)
                withContext(Dispatchers.Main) {
                    mData.remove(data)
                    notifyDataSetChanged()
                }
            }
        }
        // The position is the one captured at bind time; each data change calls
        // notifyDataSetChanged, which rebinds rows so the value matches the current list.
        holder.mItemView.setOnClickListener { v ->
            ActivityLauncher.launch(context, ThemeDetailAct::class.java, *arrayOf(
                    (TextResolver.resolveText("") to TextResolver.resolveText("")),
                    (TextResolver.resolveText("") to position)
            ))
            ThemeListViewModel.setPastJumpState(TextResolver.resolveText(""))
            ThemeListViewModel.reportEnterType()
        }
    }

    fun onCreateThemeViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        // Passes parent for layout params but does not attach, since RecyclerView attaches the
        // view itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.mine_like_item, parent, false)
        return ThemeViewHolder(view)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateThemeViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ThemeViewHolder instances.
        onBindViewHolder(holder as ThemeViewHolder, position)
    }

    class ThemeViewHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mIvTheme: ImageView
        var mIvDelete: ImageView

        /**
         * Looks up both image views once per holder, so binds reuse them.
         */
        init {
            mIvTheme = itemView.findViewById(R.id.iv_theme)
            mIvDelete = itemView.findViewById(R.id.iv_delete)
        }
    }
}
