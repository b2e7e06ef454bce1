/*
 * Runnable that makes the held view clickable again, which undoes the disabling done by
 * SingleClickListener.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View

class ClickResetRunnable(private val clickedView: View) : Runnable {
    override fun run() {
        clickedView.isClickable = true
    }
}
