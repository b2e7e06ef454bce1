/*
 * Base activity that inflates layoutRes and binds it reflectively to the ViewBinding type T, then
 * calls initView. Its coroutine scope is delegated to EventTracker.createScope() and handed to
 * EventTracker.cancelScope in onDestroy. ViewModels are served from an activity-scoped provider
 * that is created on first use.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import java.lang.reflect.ParameterizedType

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.CoroutineScope

import unnamed.EventTracker

/**
 * 通用的Activity
 *
 */
abstract class SimpleActivity<T : ViewBinding>(@LayoutRes val layoutRes: Int) : AppCompatActivity(),
    CoroutineScope by EventTracker.createScope() {
    /**
     * Reading binding before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    private lateinit var activityProvider: ViewModelProvider

    protected open fun <VM : ViewModel> getActivityScopeViewModel(modelClass: Class<VM>): VM {
        // The provider is built once, on the first request. Later calls reuse it, so each
        // ViewModel class resolves to the same instance for this activity.
        if (!::activityProvider.isInitialized) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider.get(modelClass)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        // The runtime class's direct superclass must be a parameterized type whose first argument
        // is the binding class. Its static bind(View) is invoked on the first child of
        // android.R.id.content, which is the root that setContentView just inflated.
        @Suppress("UNCHECKED_CAST")
        binding = ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>)
            .getMethod("bind", View::class.java).invoke(null, findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)) as T
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        // The delegated scope goes to EventTracker.cancelScope before the superclass teardown
        // runs.
        EventTracker.cancelScope(this, null, 1)
        super.onDestroy()
    }

    /**
     * 初始化布局
     */
    abstract fun initView(savedInstanceState: Bundle?)
}
