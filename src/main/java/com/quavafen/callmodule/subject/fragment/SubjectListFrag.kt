/*
 * Hosts the subject list screen. On the first resume it shows a loading view and asks the view
 * model for the list. initData observes the result, and onListLoaded hides loading, then either
 * fills the adapter or shows the failure view. Tapping retry on the failure view hides it and
 * repeats the same request.
 */
package com.quavafen.callmodule.subject.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.databinding.FragmentSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.subject.adapter.SubjectAdapter
import com.quavafen.callmodule.subject.vm.SubjectListViewModel
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment<ViewBinding>() {

    /**
     * The view model is scoped to this fragment, so the observed list outlives view recreation.
     */
    private val viewModel by viewModels<SubjectListViewModel>()

    /**
     * One adapter per fragment instance, built on first use from the main thread, hence no
     * synchronization.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { SubjectAdapter() }

    /**
     * Guards onResume so data is requested only once per fragment instance; later reloads go
     * through the retry listener.
     */
    private var firstLoad = true

    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        // The returned binding is always FragmentSubjectListBinding, which lets getFragmentBinding
        // cast it back.
        return FragmentSubjectListBinding.inflate(
            inflater
        )
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            requestData()
        }
    }


    override fun initData() {
        // Bound to the view lifecycle so results stop arriving once the view is destroyed.
        viewModel.getSubjectList().observe(viewLifecycleOwner) {
            onListLoaded(this, it)
        }
    }

    override fun initView() {
        getFragmentBinding(this).recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        getFragmentBinding(this).recyclerView.setAdapter(adapter)
        getFragmentBinding(this).loadFailView.setOnRefreshListener(object :
            LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                getFragmentBinding(this@SubjectListFrag).loadFailView.hide()
                refresh(this@SubjectListFrag)
            }
        })
    }

    private fun requestData() {
        // Loading is shown before the request; onListLoaded hides it when a result arrives.
        getFragmentBinding(this).loadingView.showLoading(TextResolver.resolveText(""))
        viewModel.requestSubjectList()
    }


    companion object {
        private fun getFragmentBinding(frag: SubjectListFrag): FragmentSubjectListBinding {
            return frag.binding as FragmentSubjectListBinding
        }

        fun onListLoaded(frag: SubjectListFrag, it: List<CategoryBean>) {
            getFragmentBinding(frag).loadingView.hideLoading()
            getFragmentBinding(frag).loadFailView.hide()
            // An empty result counts as a failure: the failure view shows and the adapter keeps
            // any earlier rows.
            if (it.isNotEmpty()) {
                frag.adapter.setData(it)
            } else {
                getFragmentBinding(frag).loadFailView.show()
            }
        }

        fun refresh(frag: SubjectListFrag) {
            frag.requestData()
        }
    }

}
