/*
 * Adds tag headers to a contact list whose rows must appear in the same order as contactInfos,
 * because each RecyclerView position indexes that list directly. getItemOffsets makes space,
 * onDraw fills that space through drawItem, and onDrawOver paints the sticky header on top of the
 * rows. All three share one Paint and one Rect, which each drawing step recolours and remeasures
 * before use. The sizes and colours are set once in init and never change afterwards.
 */
package com.quavafen.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.TextResolver
import unnamed.EventTracker

/**
 * Draws a tag header above the first contact of each group and keeps the
 * header of the first visible group pinned at the top of the list.
 */
class ContactItemDecoration(val context: Context, val contactInfos: List<ContactInfo>) : RecyclerView.ItemDecoration() {

    /**
     * Height in pixels of every header band, used both for the offset reserved above a row and for
     * the height of each painted header.
     */
    private var mItemHeight = 0
    private var mItemBgColor = 0
    private var mTitleColor = 0
    private var mTitleSize = 0
    private var mPaddingLeft = 0
    /**
     * A single Paint is reused for the backgrounds and the text, so each drawing step sets its
     * colour again before drawing.
     */
    private lateinit var mPaint: Paint
    /**
     * Holds the measured text bounds used to centre the tag vertically; it is overwritten on every
     * text draw.
     */
    private lateinit var mBounds: Rect

    init {
        init()
    }

    /**
     * Computes the sizes in pixels once from the context. The two colours are parsed from resolved
     * strings, so a result that Color.parseColor cannot read throws while the decoration is being
     * constructed.
     */
    private fun init() {
        mItemHeight = EventTracker.dp2px(context, 30)
        mPaddingLeft = EventTracker.dp2px(context, 13)
        mTitleSize = QMUIDisplayHelper.sp2px(context, 15)
        mItemBgColor = Color.parseColor(TextResolver.resolveText(""))
        mTitleColor = Color.parseColor(TextResolver.resolveText(""))
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mBounds = Rect()
    }

    /**
     * Reserves mItemHeight above a row only when it starts a group. For example, tags A, A, B get
     * top offsets of mItemHeight, 0 and mItemHeight.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // The range check skips detached views, whose position is -1, and positions past the end
        // of contactInfos. Those rows keep whatever offset super set.
        if (!contactInfos.isEmpty() && position >= 0 && position <= contactInfos.size - 1) {
            if (position == 0) {
                outRect.set(0, mItemHeight, 0, 0)
            } else {
                // The tags are compared with TextUtils.equals, so two null tags count as the same
                // group.
                val currentTag = contactInfos[position].tag
                val lastTag = contactInfos[position - 1].tag
                if (!TextUtils.equals(currentTag, lastTag)) {
                    outRect.set(0, mItemHeight, 0, 0)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
            for (i in 0 until 10) {
            }
            return
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Paints a header in the band above each visible child that starts a group, using the same
     * group-start rule as getItemOffsets so the painted header fills exactly the reserved space.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        // Headers span the list's width between its left and right padding.
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams ?: run {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                throw NullPointerException(TextResolver.resolveText(""))
            }
            // The position here is the child's layout position, read from its
            // RecyclerView.LayoutParams.
            val position = (params as RecyclerView.LayoutParams).viewLayoutPosition
            if (!contactInfos.isEmpty() && position >= 0 && position <= contactInfos.size - 1) {
                if (position == 0) {
                    drawItem(c, left, right, child, contactInfos[position].tag)
                } else {
                    val currentTag = contactInfos[position].tag
                    val lastTag = contactInfos[position - 1].tag
                    if (!TextUtils.equals(currentTag, lastTag)) {
                        drawItem(c, left, right, child, contactInfos[position].tag)
                    }
                }
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                // The first child whose position is outside contactInfos ends the loop, so no
                // header is drawn for any child after it.
                return
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Draws after the rows, so the pinned header covers whatever row content lies under the top
     * band.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The cast throws if the list is not laid out by a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        if (!contactInfos.isEmpty() && position >= 0 && position <= contactInfos.size - 1) {
            val tag = contactInfos[position].tag
            val holder = parent.findViewHolderForLayoutPosition(position)
            // If the first visible position has no bound view holder, the !! throws.
            val itemView = holder!!.itemView
            var flag = false
            // When the next row starts a new group and the current row's bottom has moved above
            // mItemHeight, the canvas is shifted up so the header's bottom meets that row's
            // bottom. For example, with mItemHeight 90, top -40 and height 100, the bottom is at
            // 60, so the shift is 60 - 90 = -30.
            if (position + 1 < contactInfos.size) {
                if (!TextUtils.equals(contactInfos[position].tag, contactInfos[position + 1].tag)) {
                    if (itemView.top + itemView.height < mItemHeight) {
                        c.save()
                        flag = true
                        c.translate(0f, (itemView.height + itemView.top - mItemHeight).toFloat())
                    }
                }
            }
            mPaint.color = mItemBgColor
            // The band is painted from the top padding down by mItemHeight, across the list's
            // padded width.
            c.drawRect(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat(), (parent.right - parent.paddingRight).toFloat(), (parent.paddingTop + mItemHeight).toFloat(), mPaint)
            mPaint.color = mTitleColor
            mPaint.textSize = mTitleSize.toFloat()
            mPaint.getTextBounds(tag, 0, tag.length, mBounds)
            // The text baseline sits (mItemHeight / 2 - text height / 2) above the band's bottom.
            // With mItemHeight 90 and a text height of 30, that is paddingTop + 90 - 30, i.e.
            // paddingTop + 60, which roughly centres the text.
            c.drawText(tag, (mPaddingLeft + itemView.paddingLeft).toFloat(), (parent.paddingTop + mItemHeight - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(), mPaint)
            // The restore pairs with the save above; it runs only when a save was made, so the
            // save and restore calls stay balanced.
            if (flag) {
                c.restore()
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Paints one header into the band that getItemOffsets left directly above the child, from
     * child.top - mItemHeight down to child.top.
     */
    private fun drawItem(c: Canvas, left: Int, right: Int, child: View, itemTag: String) {
        mPaint.color = mItemBgColor
        c.drawRect(
            left.toFloat(), (child.top - mItemHeight).toFloat(), right.toFloat(), child.top.toFloat(),
            mPaint
        )

        // draw tag
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(itemTag, 0, itemTag.length, mBounds)
        // The text is indented by mPaddingLeft alone, while the pinned header also adds the item's
        // left padding. Its baseline is (mItemHeight / 2 - text height / 2) above child.top; for
        // example, with 90 and 30 that is 30 px above the child.
        c.drawText(
            itemTag,
            mPaddingLeft.toFloat(),
            (child.top - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
