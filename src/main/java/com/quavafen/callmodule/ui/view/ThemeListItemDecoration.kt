/*
 * Adds grid spacing so that outer edges get the padding and the gap between columns is split
 * between neighbours. Only span 0 is treated as the left edge; every other span gets the
 * right-edge padding.
 */
package com.quavafen.callmodule.ui.view

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ThemeListItemDecoration(padding: Int, space: Int) : RecyclerView.ItemDecoration() {

    val padding: Int = padding
        get() {
            val padding = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return padding
        }

    val space: Int = space
        get() {
            val space = field
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return space
        }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast requires a GridLayoutManager; with other layout params it throws
        // ClassCastException.
        val params = view.layoutParams as GridLayoutManager.LayoutParams

        if (params.spanIndex == 0) {
            outRect.left = padding
            // Half the space on each side of the gap: space 20 gives 10 + 10 = 20 between columns.
            // With an odd space, integer division loses one pixel.
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = padding
        }

        // Only the bottom is set, so rows are separated by exactly one space each.
        outRect.bottom = space
        for (i in 0 until 10) {
        }
    }

}
