/*
 * Shows the feedback screen: it sets the status bar and title, and routes submit taps through the
 * activity's own onClick. It also attaches a FeedbackTextWatcher that keeps the character counter
 * label current as the user types.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFeedBackBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callshow.TextResolver
import unnamed.EventTracker

class FeedbackActivity : SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back),
    View.OnClickListener {


    override fun initView(savedInstanceState: Bundle?) {

        EventTracker.setStatusBarColor(this, false)
        binding.tvTitle.text = TextResolver.resolveText("")
        // The activity is the listener; onClick dispatches on view id, so only tv_submit reaches
        // submit().
        binding.tvSubmit.setOnClickListener(this)
        binding.etFeedback.addTextChangedListener(
            FeedbackTextWatcher(
                this
            )
        )
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_submit -> {
                submit()
            }

        }
    }

    private fun submit() {
        val feedbackContent = binding.etFeedback.text.toString().trim()
    }

}
