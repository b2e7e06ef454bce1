/*
 * Draws a vertical column of index labels and turns touches on it into list scrolling. onMeasure
 * sizes the view from the widest and tallest label, and onSizeChanged splits the height into equal
 * slots that onDraw and onTouchEvent share through mIndexH. A touch picks a slot from its y
 * position, shows that label in the external toast view for one second, and scrolls the
 * LinearLayoutManager to the first contact whose tag equals the label. setDataSource,
 * setLayoutManager and setToastView must all run before the first touch, because the fields they
 * set are lateinit and reading them unset throws.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.util.ErrorRetryListener
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.TextResolver
import unnamed.AdConfig

/**
 * 索引条
 */
class IndexBar : View {

    /**
     * The labels in top-to-bottom slot order, each resolved through TextResolver; initData copies
     * all 27 into mIndexDatas, which is the list actually drawn and hit-tested.
     */
    private val INDEX_STRING = arrayOf(
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText("")
    )
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Its size divides the usable height in onSizeChanged and is the upper clamp in onTouchEvent,
     * so it must not be empty; initData fills it from INDEX_STRING.
     */
    private lateinit var mIndexDatas: MutableList<String>
    /**
     * Holds the list passed to setDataSource; positions returned by getPositionByIndex are indexes
     * into this list, so it must be in the same order as the adapter.
     */
    private lateinit var mContactThemeList: List<ContactInfo>
    /**
     * Stays 0 unless the bar_textSize attribute is present, because init only visits attributes
     * that were set; the 12dp value is the fallback inside getDimensionPixelSize.
     */
    private var mTextSize: Int = 0
    private var mTextColor: Int = 0

    /**
     * One reusable Rect for getTextBounds, so onDraw and onMeasure allocate nothing per label.
     */
    private val indexBounds: Rect = Rect()
    private lateinit var mPaint: Paint

    /**
     * Set in onSizeChanged; for example h = 540 with no vertical padding and 27 labels gives 540 /
     * 27 = 20 px per slot.
     */
    private var mIndexH = 0                 //单个索引高度

    private var mIndexW = 0

    /**
     * Added above and below each label's text height in onMeasure only; onDraw positions text with
     * the View's own paddingTop instead.
     */
    private var mIndexPaddingTop: Int = 0   //文字上侧与父容器间隔
    private var mIndexPaddingBottom: Int = 0

    private var mIndexPaddingLeft: Int = 0
    private var mIndexPaddingRight: Int = 0
    private lateinit var mToastView: TextView
    /**
     * Bound to the main looper, so the delayed hide in showToastView runs on the UI thread that
     * owns mToastView.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private lateinit var mLayoutManager: LinearLayoutManager

    private val mIndexTouchListener = object : OnIndexTouchListener {
        override fun onIndexTouch(index: Int) {
            val indexData = mIndexDatas
            val indexString = indexData[index]
            showToastView(indexString)
            // Returns -1 when no contact carries this tag, and the range check then skips
            // scrolling; it also blocks scrolling to a position the adapter does not have.
            val position = getPositionByIndex(indexString)
            if (position >= 0 && position < mLayoutManager.itemCount) {
                // An offset of 0 puts the first contact of the touched group at the top edge of
                // the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun onMotionEnd() {
            for (i in 0 until 10) {
            }
        }
    }


    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Linear scan that returns the first contact whose tag equals the label; TextUtils.equals
     * treats two nulls as equal and one null as unequal.
     */
    private fun getPositionByIndex(indexData: String): Int {
        for (i in mContactThemeList.indices) {
            val contactInfo = mContactThemeList[i]
            val tag = contactInfo.tag
            if (TextUtils.equals(indexData, tag)) {
                //获取索引对应的首字母在list中的位置
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return i
            }
        }
        for (i in 0 until 10) {
        }
        return -1
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        if (context != null) {
            // Only attributes actually present are returned by getIndex, so unset ones leave their
            // fields at their initial values.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val n = ta.indexCount
            for (i in 0 until n) {
                val attr = ta.getIndex(i)
                if (attr == R.styleable.IndexBar_bar_textSize) {
                    mTextSize = ta.getDimensionPixelSize(
                        attr,
                        AdConfig.dpToPx(getContext(), 12)
                    )
                } else if (attr == R.styleable.IndexBar_bar_textColor) {
                    mTextColor = ta.getColor(attr, Color.BLACK)
                }
            }
            // Recycling returns the TypedArray to the framework pool and must come after the last
            // read.
            ta.recycle()
        }
        initData()
        // Runs after the attribute loop because the Paint takes mTextSize and mTextColor as they
        // stand at that moment.
        initPaint()
    }

    private fun initData() {
        mIndexDatas = ArrayList()
        mIndexDatas.addAll(INDEX_STRING.toMutableList())
        mIndexPaddingTop = AdConfig.dpToPx(getContext(), 5)
        mIndexPaddingBottom = AdConfig.dpToPx(getContext(), 5)
        mIndexPaddingLeft = (AdConfig.dpToPx(getContext(), 1))
        mIndexPaddingRight = (AdConfig.dpToPx(getContext(), 1))
    }

    private fun initPaint() {
        mPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            textSize = mTextSize.toFloat()
            color = mTextColor
        }
    }

    private fun showToastView(indexString: String) {
        // Cancelling the pending hide first means the toast stays up until 1000 ms after the most
        // recent touch, not the first one.
        mHandler.removeCallbacksAndMessages(null)
        mToastView.visibility = View.VISIBLE
        mToastView.text = indexString
        mHandler.postDelayed({
            mToastView.visibility = View.GONE
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }, 1000)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun sortData(data: List<ContactInfo>) {
        // the sorted copy is not kept
        data.sortedWith { contact1, contact2 ->
            var itemTag1 = contact1.name
            var itemTag2 = contact2.name
            //取索引值
            itemTag1 = ErrorRetryListener.toSortName(itemTag1)
            itemTag2 = ErrorRetryListener.toSortName(itemTag2)
            itemTag1 = ErrorRetryListener.toIndexTag(itemTag1)
            itemTag2 = ErrorRetryListener.toIndexTag(itemTag2)
            //比较大小
            if (TextUtils.equals(itemTag1, TextResolver.resolveText("")) && !TextUtils.equals(itemTag2,
                    TextResolver.resolveText("")
                )
            ) {
                for (i in 0 until 10) {
                }
                1
            } else if (!TextUtils.equals(itemTag1, TextResolver.resolveText("")) && TextUtils.equals(itemTag2,
                    TextResolver.resolveText("")
                )
            ) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                -1
            } else {
                val result = itemTag1.compareTo(itemTag2)
                for (i in 0 until 10) {
                }
                result
            }
        }
        for (i in 0 until 10) {
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //依次绘制每个索引，从上到下
        var paddingTop = paddingTop
        for (i in mIndexDatas.indices) {
            val indexString = mIndexDatas[i]
            // 计算文字宽高

            mPaint.getTextBounds(indexString, 0, indexString.length, indexBounds)
            //文字基线偏移，使文字在索引格内垂直居中
            val fm = mPaint.fontMetrics
            // fm.top is negative and fm.bottom positive, so this centres the text in its slot; for
            // example mIndexH = 20, top = -11 and bottom = 3 give (20 - 3 + 11) / 2 = 14.
            val baseLine = ((mIndexH - fm.bottom - fm.top) / 2).toInt()
            // Centres each label by its own measured width across the full view width.
            val x = ((mWidth - indexBounds.width()) / 2).toFloat()
            // The slot top is paddingTop + mIndexH * i; with paddingTop = 0, mIndexH = 20 and
            // baseLine = 14, the third label (i = 2) is drawn at y = 54.
            val y = (paddingTop + mIndexH * i + baseLine).toFloat()

            canvas.drawText(indexString, x, y, mPaint)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Desired width is the horizontal padding plus the widest label, and desired height is the
     * tallest label plus the extra top and bottom spacing, times the label count.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        //计算控件宽，通过测量文字宽度，height
        var textWidth = 0
        var textHeight = 0

        for (i in mIndexDatas.indices) {
            val index = mIndexDatas[i]
            mPaint.getTextBounds(index, 0, index.length, indexBounds)
            textWidth = Math.max(textWidth, indexBounds.width())
            textHeight = Math.max(textHeight, indexBounds.height())
        }
        val width = paddingLeft + textWidth + paddingRight
        val height =
            (textHeight + mIndexPaddingTop + mIndexPaddingBottom) * mIndexDatas.size

        // AT_MOST takes the smaller of the desired and offered size; EXACTLY and UNSPECIFIED both
        // take the spec size unchanged, so an UNSPECIFIED spec of 0 measures as 0.
        val realWidth = if (widthMode == MeasureSpec.AT_MOST) Math.min(width, widthSize) else widthSize
        val realHeight =
            if (heightMode == MeasureSpec.AT_MOST) Math.min(height, heightSize) else heightSize
        setMeasuredDimension(realWidth, realHeight)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        //单个索引高度
        mIndexH = (h - paddingTop - paddingBottom) / mIndexDatas.size
        mIndexW = mWidth - paddingLeft - paddingRight
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Returning true claims the gesture, so the view keeps receiving the MOVE and UP events that
     * follow a DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                //判断当前touch 点 x,y 对应index中的position
                val y = event.y
                //计算滑动到哪个索引
                var index = ((y - paddingTop) / mIndexH).toInt()
                // A finger dragged above the bar gives a negative result; clamping keeps the
                // listener's list access in range.
                if (index < 0) {
                    //当前为向上滑动超出索引范围
                    index = 0
                }
                // Dragging below the last slot clamps to the last label, so a drag past either end
                // keeps the list at the first or last group.
                if (index >= mIndexDatas.size) {
                    //当前为向下滑动超出索引范围
                    index = mIndexDatas.size - 1
                }
                mIndexTouchListener.onIndexTouch(index)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mIndexTouchListener.onMotionEnd()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return true
    }

    /**
     * Stores the given list itself; getPositionByIndex reads it on every touch, so changes made to
     * that list later affect the positions it returns.
     */
    fun setDataSource(source: List<ContactInfo>) {
        mContactThemeList = source
        sortData(source)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Must be the manager of the RecyclerView showing the same list given to setDataSource, or the
     * scroll positions will point at the wrong rows.
     */
    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
        for (i in 0 until 10) {
        }
    }

    /**
     * Receives the clamped slot index during DOWN and MOVE, and a separate call when the gesture
     * ends with UP or CANCEL.
     */
    interface OnIndexTouchListener {
        fun onIndexTouch(index: Int)

        fun onMotionEnd()
    }

    /**
     * The toast TextView lives outside this view; the bar only sets its text and switches it
     * between VISIBLE and GONE.
     */
    fun setToastView(toastView: TextView) {
        mToastView = toastView
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
