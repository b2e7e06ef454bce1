/*
 * A SmartRefreshLayout pull-down header that shows a looping Lottie animation, a status text
 * picked by refresh state, and the time of the last successful refresh. That time is kept in
 * private SharedPreferences under a key made of a resolved prefix plus the host context's class
 * name, so headers in different activity classes keep separate times. Construction loads the saved
 * time. onStateChanged and onFinish set the status text, and a successful onFinish saves a new
 * time through setLastUpdateTime.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmOverloads
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val lottieAnimationView: LottieAnimationView
    private var mLastTime: Date? = null
    private val mShared: SharedPreferences?
    protected var KEY_LAST_UPDATE_TIME: String = TextResolver.resolveText("")

    private val mDateTv: TextView
    private val mStateTv: TextView
    private val mLastUpdateFormat: SimpleDateFormat

    init {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)

        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        mDateTv = findViewById(R.id.date)
        mStateTv = findViewById(R.id.state)
        lottieAnimationView.setAnimation(TextResolver.resolveText(""))
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE)
        mLastUpdateFormat = SimpleDateFormat(TextResolver.resolveText(""), Locale.getDefault())

        // Appending the context's full class name makes the key unique per host class. For
        // example, a header inside an activity class a.b.Main stores under the prefix followed by
        // "a.b.Main".
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        mShared = context.getSharedPreferences(
            TextResolver.resolveText(""),
            Context.MODE_PRIVATE
        )
        // When nothing is saved, the default is the current time, and setLastUpdateTime writes it
        // back. The first display therefore shows the current time and also stores it.
        setLastUpdateTime(Date(mShared!!.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
    }


    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this//真实的视图就是自己，不能返回null
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(host: RefreshLayout, success: Boolean): Int {
        if (success) {
            mStateTv.text = TextResolver.resolveText("")
        } else {
            mStateTv.text = TextResolver.resolveText("")
        }
        // A failed refresh keeps the previously shown and stored time.
        if (success) setLastUpdateTime(Date())
        // 500 is the delay in milliseconds before the layout closes the header, which leaves the
        // finish text on screen for that long.
        return 500
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(container: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(host: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onStartAnimator(host: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
    }

    override fun onStateChanged(
        host: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // None and PullDownToRefresh share one text. States not listed here leave the current text
        // unchanged.
        when (newState) {
            RefreshState.None,
            RefreshState.PullDownToRefresh ->
                mStateTv.text = TextResolver.resolveText("")
            RefreshState.ReleaseToRefresh ->
                mStateTv.text = TextResolver.resolveText("")
            RefreshState.Refreshing ->
                mStateTv.text = TextResolver.resolveText("")
            else -> {}
        }
    }

    fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
        mLastTime = time
        mDateTv.text = (mLastUpdateFormat.format(time))
        // isInEditMode is true in the layout editor preview, where preferences are not written.
        // Returning this lets callers chain further calls.
        if (mShared != null && !isInEditMode) {
            mShared!!.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        }
        return this
    }
}
