/*
 * Shows a fixed list of feedback entries in a RecyclerView, mixing heading rows with toggleable
 * option rows. getItemViewType passes each entry's viewType to onCreateViewHolder, which inflates
 * the title layout for 1 and the option layout for any other value, and onBindViewHolder then
 * hands the entry to the matching holder. Tapping an option row flips the selected flag on that
 * entry inside items and shows or hides its icon. getSelectedItems later reads those flags.
 */
package com.quavafen.callmodule.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.function.permission.notification.NotificationViewHelper

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.quavafen.callshow.TextResolver

class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries are kept in display order. Because only viewType 1 becomes a heading, the viewType 3
     * entry at position 5 still renders as an option row. All texts are resolved through
     * TextResolver when the adapter is created.
     */
    private val items = arrayListOf(
        FeedbackItem(1, TextResolver.resolveText("")),
        FeedbackItem(2, TextResolver.resolveText("")),
        FeedbackItem(2, TextResolver.resolveText("")),
        FeedbackItem(2, TextResolver.resolveText("")),
        FeedbackItem(2, TextResolver.resolveText("")),
        FeedbackItem(3, TextResolver.resolveText("")),
        FeedbackItem(1, TextResolver.resolveText("")),
        FeedbackItem(2, TextResolver.resolveText("")),
        FeedbackItem(2, TextResolver.resolveText("")),
        FeedbackItem(2, TextResolver.resolveText("")),
        FeedbackItem(2, TextResolver.resolveText("")),
    )

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedbackTitleViewHolder) {
            holder.bind(items[position])
        } else if (holder is FeedbackItemViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val itemBinding = RecycleItemFeedbackDialogTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FeedbackTitleViewHolder(itemBinding)
        } else {
            val itemBinding = RecycleItemFeedbackDialogItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FeedbackItemViewHolder(itemBinding)
        }
    }

    class FeedbackTitleViewHolder(
        private val binding: RecycleItemFeedbackDialogTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedbackItem) {
            binding.titleText.text = item.text
        }
    }

    class FeedbackItemViewHolder(
        private val binding: RecycleItemFeedbackDialogItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedbackItem) {
            // The listener is replaced on every bind, so a recycled holder always toggles the
            // entry it currently shows.
            binding.root.setOnClickListener { onItemClick(item, this, it) }

            binding.text.text = item.text

            // Setting the icon here clears any state left over from the entry this recycled holder
            // showed before.
            updateIcon(item.selected)
        }

        companion object {
            private fun onItemClick(
                item: FeedbackItem,
                holder: FeedbackItemViewHolder,
                v: View
            ) {
                // The entry is the same object held in items, so the toggle survives scrolling and
                // is what getSelectedItems reads.
                item.selected = !item.selected

                holder.updateIcon(item.selected)

                // Reports the click to the Sensors Data analytics SDK after the state has changed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        private fun updateIcon(selected: Boolean) {
            if (selected) {
                NotificationViewHelper.show(binding.icon)
            } else {
                NotificationViewHelper.hideView(binding.icon)
            }
        }
    }

    data class FeedbackItem(
        val viewType: Int,
        val text: String,
        var selected: Boolean = false
    )

    /**
     * Returns a new list in display order, which is empty when nothing is ticked. Its elements are
     * the live entries, so later taps still change their selected flags.
     */
    fun getSelectedItems(): List<FeedbackItem> {
        val list = arrayListOf<FeedbackItem>()
        list.addAll(items.filter { it.selected })
        return list
    }
}
