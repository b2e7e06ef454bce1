/*
 * On click, logs an event and opens the user feedback activity from the dialog's host activity,
 * leaving the dialog open; requireActivity throws if the dialog is detached.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.quavafen.callshow.TextResolver
import com.xm.ark.support.functions.FunctionEntrance
import unnamed.AppLogger

class FeedbackLaunchListener(private val dialog: FeedbackDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""))
        FunctionEntrance.launchUserFeedBackActivity(dialog.requireActivity())
    }

}
