/*
 * Builds the call screen for CallController's current number, choosing between a themed callView
 * and plain name and location text. A theme is taken from ThemeDao for that contact if one exists,
 * else from the current setting. A video theme counts only if its video downloaded, else an image
 * theme if its image downloaded. That choice yields a type and a source path. If a source exists
 * and FlagStore.isAlphaEnabled() is true, callView plays it and forwards its accept and reject
 * actions to CallController. Otherwise name and location are filled in. While registered on
 * EventBus, a what-8 event refreshes name and location.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.call.CallController
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentInCallBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ThemeFileManager

/**
 * 通话中界面
 */
class InCallFragment : SimpleFragment<FragmentInCallBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInCallBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        val number = CallController.getInstance().phoneNumber

        // Stays null for an empty number, so the current setting theme is used instead.
        var theme: ThemeData? = null
        if (!TextUtils.isEmpty(number)) {
            theme = ThemeDao.getSingleContactTheme(number)
        }

        // 0 = video, 1 = image
        var themeType = 0
        // Stays null when there is no theme or neither download succeeded; that selects the text
        // layout even though themeType is still 0.
        var source: String? = null
        if (theme != null) {
            // A video theme whose video is not downloaded but whose image is falls through to type
            // 1.
            if (theme.isVideo() && theme.isVideoDownloadSuccess) {
                themeType = 0
                // The per-contact paths are resolved from theme.id, while the setting-theme branch
                // below uses rootPath and getDefaultPath with no id.
                source = ThemeFileManager.resolveFilePath(theme.id)
            } else if (theme.isImageDownloadSuccess) {
                themeType = 1
                source = ThemeFileManager.resolveCachePath(theme.id)
            }
        } else {
            val currentTheme: ThemeData? = ThemeDao.getCurrentSettingTheme()
            if (currentTheme != null) {
                if (currentTheme.isVideo() && currentTheme.isVideoDownloadSuccess) {
                    themeType = 0
                    source = ThemeFileManager.rootPath
                } else if (currentTheme.isImageDownloadSuccess) {
                    themeType = 1
                    source = ThemeFileManager.getDefaultPath()
                }
            }
        }

        // Both conditions are needed; e.g. a downloaded video with the flag off still gives the
        // text layout.
        if (!TextUtils.isEmpty(source) && FlagStore.isAlphaEnabled()) {
            // A failure in setPhoneNumber is only printed, so type, source, visibility and
            // listeners are still set.
            try {
                binding.callView.setPhoneNumber(number)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.callView.setType(themeType)
            binding.callView.setVideoSource(source)
            binding.callView.visibility = View.VISIBLE

            // callView's own accept and reject actions reach the same CallController calls as the
            // buttons below.
            binding.callView.setOnUserActionListener(object : CallView.ActionListener {
                override fun actionAccept() {
                    CallController.getInstance().acceptCall(getActivity())
                }

                override fun actionReject() {
                    CallController.getInstance().reject()
                }
            })
        } else {
            val name = SystemUtil.findContactByNumber(number, requireActivity())
            // Unknown numbers show their digits.
            binding.nameText.text = name ?: number

            if (!TextUtils.isEmpty(number)) {
                val permissions = PermissionHelper.permissionsB
                // The lookup runs only when every permission in permissionsB is granted.
                if (PermissionHelper
                        .checkAllPermissions(permissions, requireContext())
                ) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), number) {
                        // The lookup needs at least one of province or city to be non-empty; e.g.
                        // province "P" and city "" gives "P ".
                        if (it != null && !(TextUtils.isEmpty(it.province) && TextUtils.isEmpty(it.city))) {
                            binding.locationText.visibility = View.VISIBLE
                            binding.locationText.text = "${it.province} ${it.city}"
                        }
                    }
                }
            }
        }

        // Both buttons are wired on either branch, so they work whether or not callView is shown.
        binding.rejectButton.setOnClickListener {
            CallController.getInstance().reject()
        }

        binding.acceptButton.setOnClickListener {
            CallController.getInstance().acceptCall(getActivity())
        }
    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        when (event.what) {
            // Only code 8 is handled; event.data carries the number whose name and location
            // replace the current ones.
            8 -> {
                val name = SystemUtil.findContactByNumber(event.data, requireContext())
                binding.nameText.text = name ?: event.data

                if (!TextUtils.isEmpty(event.data)) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), event.data) {
                        if (it != null && !(TextUtils.isEmpty(it.province) && TextUtils.isEmpty(it.city))) {
                            binding.locationText.visibility = View.VISIBLE
                            binding.locationText.text = "${it.province} ${it.city}"
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy so that onCallEvent is not called after destruction.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
