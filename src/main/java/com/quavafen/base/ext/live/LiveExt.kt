/*
 * Binds a LiveData to a TextView with observeForever, tying the observation to window attach and
 * detach instead of a lifecycle owner.
 */
package com.quavafen.base.ext.live

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** 视图在窗口上时，把 live 的值显示为文字 */
fun TextView.bindLive(live: LiveData<String>) {
    val observer = Observer<String> { value -> text = value }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            live.observeForever(observer)
        }

        override fun onViewDetachedFromWindow(v: View) {
            live.removeObserver(observer)
        }
    })
    // The attach callback fires only on later attaches, so a view that is already attached starts
    // observing here.
    if (isAttachedToWindow) {
        live.observeForever(observer)
    }
}
