/*
 * Shows the call screen for CallController's current number. On setup it puts an
 * InCallMenuFragment into inCallContainer, shows the contact name or the raw number, and shows a
 * province and city line when the lookup finds one. Between onCreate and onDestroy it is
 * registered on the default EventBus, and it handles MessageEvent codes on the main thread. These
 * events swap child fragments, show a counter, refresh the name and location for a new number, or
 * set the status text. The reject button hands off to CallController.reject().
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallController
import com.quavafen.callmodule.databinding.FragmentDialBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 去电界面
 */
class DialFragment : SimpleFragment<FragmentDialBinding>() {

    /**
     * Inflates with the fragment's own layoutInflater, not the passed inflater, and with
     * attachToParent false, so the root is not added to container here.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentDialBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        // commitAllowingStateLoss lets the swap run even after state is saved, but the change may
        // then be lost if the fragment is later restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.inCallContainer, InCallMenuFragment(), TextResolver.resolveText(""))
            .commitAllowingStateLoss()

        val number = CallController.getInstance().phoneNumber
        val name = SystemUtil.findContactByNumber(number, requireActivity())
        // Falls back to the number when no contact matches, so an unknown caller shows its digits.
        binding.nameText.text = name ?: number

        // The lookup is skipped for an empty number or when any permission in permissionsB is
        // missing, and locationText then keeps its layout visibility.
        if (!TextUtils.isEmpty(number)) {
            val permissions = PermissionHelper.permissionsB
            if (PermissionHelper.checkAllPermissions(permissions, requireContext())) {
                SystemUtil.queryPhoneNumberInfo(requireContext(), number) {
                    // Shown only if province or city is non-empty; e.g. province "" and city "C"
                    // gives the text " C".
                    if (it != null && !(TextUtils.isEmpty(it.province) && TextUtils.isEmpty(it.city))) {
                        binding.locationText.visibility = View.VISIBLE
                        binding.locationText.text = "${it.province} ${it.city}"
                    }
                }
            }
        }

        binding.rejectButton.setOnClickListener {
            CallController.getInstance().reject()
        }
    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        // Codes not listed below are ignored.
        when (event.what) {
            4 -> {
                val fragment = childFragmentManager.findFragmentByTag(TextResolver.resolveText(""))
                if (fragment != null) {
                    // Runs only when the first tag lookup finds a fragment; it hides that one and
                    // shows the fragment found by the second lookup.
                    childFragmentManager.beginTransaction()
                        .hide(fragment)
                        .show(childFragmentManager.findFragmentByTag(TextResolver.resolveText(""))!!)
                        .commitAllowingStateLoss()
                }
            }
            5 -> {
                // With no match, a new KeyboardFragment is added and a tagged fragment is hidden
                // in the same transaction; otherwise one tagged fragment is hidden and another
                // shown.
                if (childFragmentManager.findFragmentByTag(TextResolver.resolveText("")) == null) {
                    childFragmentManager.beginTransaction()
                        .add(R.id.inCallContainer, KeyboardFragment(), TextResolver.resolveText(""))
                        .hide(childFragmentManager.findFragmentByTag(TextResolver.resolveText(""))!!)
                        .commitAllowingStateLoss()
                } else {
                    childFragmentManager.beginTransaction()
                        .hide(childFragmentManager.findFragmentByTag(TextResolver.resolveText(""))!!)
                        .show(childFragmentManager.findFragmentByTag(TextResolver.resolveText(""))!!)
                        .commitAllowingStateLoss()
                }

            }
            7 -> {
                binding.counterText.visibility = View.VISIBLE
                // data must be decimal integer text; e.g. "4" is shown as "5".
                binding.counterText.text = "${event.data.toInt() + 1}"
            }
            8 -> {
                // The activity is checked first because requireActivity throws when the fragment
                // has no activity, and a finishing activity needs no update.
                if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    val name = SystemUtil.findContactByNumber(event.data, requireActivity())
                    binding.nameText.text = name ?: event.data

                    if (!TextUtils.isEmpty(event.data)) {
                        SystemUtil.queryPhoneNumberInfo(requireActivity(), event.data) {
                            if (!(TextUtils.isEmpty(it!!.province) && TextUtils.isEmpty(it.city))) {
                                binding.locationText.visibility = View.VISIBLE
                                binding.locationText.text = "${it.province} ${it.city}"
                            }
                        }
                    }
                }

            }
            // The status text takes event.data unchanged.
            21 -> binding.statusText.text = event.data

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy limits event delivery to the fragment's
        // lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
