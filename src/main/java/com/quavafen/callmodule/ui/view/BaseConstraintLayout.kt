/*
 * Gives custom ConstraintLayout views one construction order: the subclass creates its view
 * binding, the binding's root is added to fill this layout with -1 (MATCH_PARENT) for width and
 * height, and then the subclass's init runs.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

abstract class BaseConstraintLayout<V : ViewBinding> : ConstraintLayout {

    lateinit var binding: V

    constructor(context: Context) : super(context) {
        baseInit(context, null);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        baseInit(context, attrs);
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        baseInit(context, attrs);
    }

    open fun initBinding() {}

    /**
     * This runs before any subclass property initializers, so overrides of initBinding and init
     * cannot rely on the subclass's own fields. initBinding must assign binding, or the read on
     * the next line throws because the lateinit is unset.
     */
    private fun baseInit(context: Context, attrs: AttributeSet?) {
        initBinding()
        addView(binding!!.root, -1, -1)
        init(context, attrs);
    }

    abstract fun getLayoutId(): Int;

    abstract fun init(context: Context, attrs: AttributeSet?);
}
