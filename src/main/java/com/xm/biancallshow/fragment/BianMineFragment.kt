/*
 * Profile tab whose feedback, settings and about-us entries each hand off to the mine view model
 * and then report the click to the analytics SDK; only feedback passes the host activity.
 */
package com.xm.biancallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import callshow.common.mine.CommonMineViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.biancallshow.databinding.BianFragmentMineBinding
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/bian/BianMineFragment")
class BianMineFragment : AbstractFragment<BianFragmentMineBinding>() {

    /**
     * Scoped to this fragment through viewModels.
     */
    private val viewModel by viewModels<CommonMineViewModel>()

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): BianFragmentMineBinding {
        return BianFragmentMineBinding.inflate(inflater)
    }

    override fun initView() {
        binding.feedback.setOnClickListener {
            viewModel.openFeedback(requireActivity())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.setting.setOnClickListener {
            viewModel.openSetting()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.aboutUs.setOnClickListener {
            viewModel.openAboutUs()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Nothing to load; the screen only reacts to clicks.
     */
    override fun initData() {

    }
}
