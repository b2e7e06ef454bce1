/*
 * On click, logs an event and closes the given FeedbackDialog; dismissAllowingStateLoss does not
 * throw after the state is saved.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.quavafen.callshow.TextResolver
import unnamed.AppLogger

class FeedbackDismissListener(private val dialog: FeedbackDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""))
        dialog.dismissAllowingStateLoss()
    }

}
