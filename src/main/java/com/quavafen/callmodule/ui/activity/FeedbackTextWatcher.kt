/*
 * After each edit, this watcher sets the feedback screen's counter label to the text length
 * followed by a resolved suffix. It holds the activity only to reach its binding.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import com.quavafen.callshow.TextResolver

class FeedbackTextWatcher(val activity: FeedbackActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        // Counts every character, including spaces, e.g. "hi there" gives 8.
        val length = s.length
        activity.binding.tvWordCount.text = length.toString() + TextResolver.resolveText("")
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (Build.BRAND.equals("") and (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            println("code to eat roast chicken")
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
