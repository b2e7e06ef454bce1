/*
 * AppCompat dialog base built on a view binding. onCreate has the subclass create binding, sets
 * its root as content, lets the subclass wire views, and then makes the window transparent, full
 * width and centred. setFullScreen and setWrapContent are alternative window presets for
 * subclasses to apply after creation.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

abstract class BindingDialog<V : ViewBinding>(context: Context) : androidx.appcompat.app.AppCompatDialog(context) {
    abstract fun initView()
    abstract fun initBinding()

    /**
     * Assigned by initBinding during onCreate; reading it before the dialog is created throws.
     */
    lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setContentView(binding.root)
        initView()
        // Runs after initView, so any width or gravity set inside initView is overwritten by these
        // defaults.
        setWindowSize()
    }

    open fun setWindowSize() {
        window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
    }

    fun setFullScreen() {
        window?.run {
            setDimAmount(0.7f)
            setBackgroundDrawableResource(R.color.transparent)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    fun setWrapContent() {
        window?.run {
            setDimAmount(0.5f)
            setBackgroundDrawableResource(R.color.transparent)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
    }

    fun showAndGetBinding(): V {
        // The first show() runs onCreate, which fills binding, so it can be returned right after.
        show()
        return binding
    }
}
