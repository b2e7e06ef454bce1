/*
 * Shows CategoryBean entries as rows with a title and a rounded, center-cropped picture, and opens
 * a detail page when a row is tapped. setData replaces the adapter's own list and redraws every
 * row. onCreateViewHolder inflates one row layout and wraps it in SubjectItemViewHolder, which
 * onBindViewHolder fills for the matching position. On tap, the holder logs an event, then
 * navigates with the item's id, name and introduce, then reports the click to the analytics
 * helper.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.NotificationViewHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.TextResolver
import unnamed.AppLogger

class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter; setData copies the given elements into it, so later
     * changes to the caller's list are not shown.
     */
    private val items = mutableListOf<CategoryBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RecycleItemSubjectListBinding.inflate(inflater, parent, false)
        return SubjectItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SubjectItemViewHolder,
        // whatever the view type.
        val holder = holder as SubjectItemViewHolder
        holder.bind(items[position])
    }

    /**
     * Replaces all rows at once; an empty list clears the screen, and with no diff every visible
     * row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<CategoryBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }


    class SubjectItemViewHolder(
        private val binding: RecycleItemSubjectListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: CategoryBean) {
            val context = binding.root.context
            // The title is the resolved text with the bean's name appended.
            binding.tvTitle.text = TextResolver.resolveText("") + bean.name
            // Loads the image as a bitmap with a cross-fade; CenterCrop runs before
            // RoundedCorners, so the corners are rounded on the already-cropped image that fills
            // the view.
            Glide.with(context)
                .asBitmap()
                .load(bean.backgroundUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14))
                        )
                )
                .into(binding.ivPicture)
            // The listener is set again on every bind, so a recycled row opens its current bean
            // and not one bound earlier.
            binding.root.setOnClickListener(View.OnClickListener {
                openDetail(bean, it)
            })
        }

        companion object {
            // Tracks the click and opens the subject detail page for the item.
            @SensorsDataInstrumented
            private fun openDetail(bean: CategoryBean, view: View) {
                // Logs the tap with the bean's name between two resolved texts.
                AppLogger.trackEvent(
                    TextResolver.resolveText(""), bean.name, TextResolver.resolveText("")
                )
                // Navigates to a resolved route, passing three key/value pairs: id, name and
                // introduce.
                NotificationViewHelper.navigate(
                    TextResolver.resolveText(""),
                    TextResolver.resolveText("") to bean.id,
                    TextResolver.resolveText("") to bean.name,
                    TextResolver.resolveText("") to bean.introduce
                )
                // Reports the click to the analytics helper once the event is logged and
                // navigation has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }

}
