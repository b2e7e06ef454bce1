/*
 * Base activity that holds at most one LoadingDialog. Each showLoading overload hides any visible
 * dialog before it creates and shows a new one, so repeated calls replace the dialog instead of
 * stacking them. dismissLoading hides the dialog after a 100 ms delay, in a coroutine started from
 * the activity's own CoroutineScope.
 */
package com.quavafen.callmodule.ui.activity

import androidx.viewbinding.ViewBinding

import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.LoadingDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseLoadingActivity<T : ViewBinding>(val layout: Int) : SimpleActivity<T>(layout) {

    /***
     * 后续加载框出现在 showLoading 方法中统一处理
    */
    private var loadingDialog: LoadingDialog? = null

    /**
     * 显示加载框 自定义Dialog
     */
    open fun showLoading() {
        // Uses an empty title and no background, the same as showLoading(title, false).
        showLoading("")
    }

    /**
     * 显示加载框 自定义Dialog
     */
    open fun showLoading(title: String) {
        // Only a showing dialog is hidden. A dialog that is not showing is simply dropped when the
        // field is overwritten.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.hideDialog()
        }
        loadingDialog = LoadingDialog(this, title, false)
        loadingDialog!!.showDialog()
    }

    /**
     * 显示加载框 自定义Dialog
     */
    open fun showLoading(title: String, showBackground: Boolean) {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.hideDialog()
        }
        loadingDialog = LoadingDialog(this, title, showBackground)

        loadingDialog!!.showDialog()
    }

    /**
     * 延迟100毫秒后隐藏加载框
     */
    open fun dismissLoading() {
        // The field is read after the delay. A showLoading call made within those 100 ms therefore
        // has its new dialog hidden by this pending dismissal.
        launch {
            delay(100)
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.hideDialog()
                // The reference is cleared only when the dialog was showing; otherwise it is kept.
                loadingDialog = null
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
