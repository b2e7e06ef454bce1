/*
 * Hands the item callback to ListAdapter for diffing and also keeps it as a public property for
 * subclasses and callers.
 */
package com.quavafen.callmodule.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * description ：基于DiffUtil.ItemCallback的列表适配器基类
 */
abstract class DiffAdapter<T, VH : RecyclerView.ViewHolder>(
    callback: DiffUtil.ItemCallback<T>
): ListAdapter<T, VH>(callback) {
    val callback = callback
}
