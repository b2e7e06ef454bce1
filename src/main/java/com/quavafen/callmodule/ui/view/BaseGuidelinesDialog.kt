/*
 * A focusable popup that ignores outside touches and closes only through dismissDialog. When it
 * closes, it restores the host activity's window alpha and clears the dim flag. On creation it
 * stores false in FlagStore under the runtime class's simple name, so each subclass gets its own
 * key.
 */
package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.quavafen.callmodule.util.FlagStore

open class BaseGuidelinesDialog(context: Activity) : RelativePopupWindow(context) {

    private var isCanDismiss = false
    private var activity: Activity

    init {
        isFocusable = true
        isOutsideTouchable = false
        FlagStore.putBool(getTag(), false)
        activity = context
    }

    private fun getTag(): String {
        return this.javaClass.simpleName
    }

    fun dismissDialog() {
        isCanDismiss = true

        dismiss()
    }

    /**
     * A dismiss() call made before dismissDialog has set the flag does nothing, and the popup
     * stays up.
     */
    override fun dismiss() {
        if (isCanDismiss) {
            super.dismiss()
            setBackgroundAlpha(activity, 1f)
        }
    }


    override fun getContentView(): View {
        //设置背景是空色
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return super.getContentView()
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = activity.getWindow().getAttributes()
        lp.alpha = bgAlpha
        // Only exactly 1f removes the dim. Any other value, for example 0.5f, sets the alpha and
        // keeps FLAG_DIM_BEHIND on.
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.setAttributes(lp)
    }

}
