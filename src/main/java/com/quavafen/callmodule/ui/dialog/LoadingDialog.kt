/*
 * Shows a dimmed loading dialog with an animated LoadingView, an optional caption and an optional
 * background. init fills in the view and starts the animation. dismiss stops the animation and
 * closes the dialog only while the owning activity is still alive.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import callshow.common.view.LoadingView

import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver

class LoadingDialog(
    val activity: Activity,
    private val loadingText: String,
    private val showBackground: Boolean
) : AppCompatDialog(activity) {

    private var loadingView: LoadingView? = null
    override fun init(view: View) {
        if (window != null) {
            // A dim amount of 0.2 lightly darkens what is behind the dialog; this step is skipped
            // when there is no window.
            window!!.setDimAmount(0.2f)
        }
        loadingView = view.findViewById(R.id.loading_view)
        val tv = view.findViewById<TextView>(R.id.dialog_video_loading_title)
        // An empty loadingText keeps whatever caption the layout already has.
        if (loadingText.isNotEmpty()) {
            tv.text = loadingText
        }
        if (showBackground) {
            loadingView!!.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        // The layout must contain R.id.loading_view, because the non-null assertions throw when
        // the view is missing.
        loadingView!!.startLoading()
    }

    override val layout: Int get() {
        return R.layout.dialog_call_load
    }

    override val dialogWidth: Int get() {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override val dialogHeight: Int get() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun dismiss() {
        // Stops the animation first, even when the activity state means the dialog itself is not
        // dismissed.
        loadingView?.stopLoading()
        // When the activity is destroyed or finishing, the dismiss is skipped. Any exception from
        // super.dismiss is caught and printed, so it does not reach the caller.
        if (!activity.isDestroyed &&
            !activity.isFinishing
        ) {
            try {
                super.dismiss()
            } catch (e: java.lang.Exception) {
                TextResolver.resolveText("")
                TextResolver.resolveText("")
                e.printStackTrace()
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
