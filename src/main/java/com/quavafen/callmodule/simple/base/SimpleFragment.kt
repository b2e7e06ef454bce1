/*
 * Base fragment that inflates a view binding through subclass hooks and tracks whether it is
 * really visible to the user. Visibility is recomputed from setUserVisibleHint, onHiddenChanged,
 * onResume and onPause. It changes only on real transitions, so doFragmentVisible and
 * doFragmentHide fire once per change and lazyLoad fires on the first visible one. Each change is
 * then pushed down to SimpleFragment children. ViewModel providers are built lazily and reused,
 * and the delegated coroutine scope is cancelled in onDestroy.
 */
package com.quavafen.callmodule.simple.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import unnamed.EventTracker

abstract class SimpleFragment<V : ViewBinding> : Fragment(), CoroutineScope by EventTracker.createScope(), FragmentVisibilityAware {

    /**
     * True from a visible transition until the next hidden one, which stops doFragmentVisible or
     * doFragmentHide from firing twice in a row.
     */
    private var mIsFragmentVisible: Boolean = false

    /**
     * Cleared on the first visible transition, so lazyLoad runs at most once per instance.
     */
    private var mIsFragmentVisibleFirst: Boolean = true

    private var activityProvider: ViewModelProvider? = null

    private var fragmentProvider: ViewModelProvider? = null

    /**
     * initBinding must assign this, because onCreateView reads binding.root right after it and
     * would otherwise throw UninitializedPropertyAccessException.
     */
    lateinit var binding: V

    abstract fun initView()

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    open fun lazyLoad() {}

    open fun doFragmentVisible() {}

    open fun doFragmentHide() {}

    open fun onVisible() {}

    open fun onVisibleFirst() {}

    open fun onVisibleExceptFirst() {}

    open fun onInvisible() {
        EventTracker.notifyInvisible(this)
    }

    /**
     * Builds the activity-scoped provider on the first call and reuses it, so fragments of the
     * same activity get the same instance for a given class.
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider!!.get(modelClass)
    }

    protected open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(modelClass)
    }

    fun isBindingInitialised(): Boolean {
        return ::binding.isInitialized
    }

    open fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The hint covers pager-style paging, onHiddenChanged covers show and hide transactions, and
     * onResume and onPause cover the lifecycle.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
    }

    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
    }

    override fun onDestroy() {
        // Cancels the scope delegated from EventTracker.createScope() before the fragment is torn
        // down.
        cancel()
        super.onDestroy()
    }

    //////////////////////////////////////////// 辅助方法 ////////////////////////////////////////////

    private fun determineFragmentVisible() {
        val parentFragment = parentFragment
        // A SimpleFragment parent that is not visible keeps this fragment hidden. When the parent
        // later turns visible, it re-runs this check through determineChildFragmentVisible.
        if (parentFragment != null && parentFragment is SimpleFragment<*>) {
            if (!parentFragment.isVisibleToUser()) {
                return
            }
        }
        // All three conditions must hold. For example, onResume on a pager page with
        // userVisibleHint false changes nothing until setUserVisibleHint(true) arrives.
        if (isResumed && !isHidden && userVisibleHint) {
            if (!mIsFragmentVisible) {
                mIsFragmentVisible = true
                if (mIsFragmentVisibleFirst) {
                    mIsFragmentVisibleFirst = false
                    lazyLoad()
                }
                // Children are re-checked only after this fragment is marked visible, so their
                // parent check passes.
                doFragmentVisible()
                determineChildFragmentVisible()
            }
        }
    }

    private fun determineFragmentInvisible() {
        // Hiding skips the parent check and cascades to children, so any visible SimpleFragment
        // child is hidden with its parent.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            doFragmentHide()
            determineChildFragmentInvisible()
        }
    }

    private fun determineChildFragmentVisible() {
        // Only direct children that extend SimpleFragment are visited, and each one recurses into
        // its own children.
        childFragmentManager.fragments.forEach {
            if (it is SimpleFragment<*>) {
                it.determineFragmentVisible()
            }
        }
    }

    private fun determineChildFragmentInvisible() {
        childFragmentManager.fragments.forEach {
            if (it is SimpleFragment<*>) {
                it.determineFragmentInvisible()
            }
        }
    }
}
