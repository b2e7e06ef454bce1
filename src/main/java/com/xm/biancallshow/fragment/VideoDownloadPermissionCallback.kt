/*
 * Once permission is granted, makes the detail fragment's theme current, shows a loading overlay
 * and starts the video download; does nothing when no theme is available.
 */
package com.xm.biancallshow.fragment

import callshow.common.util.PermissionUtils

class VideoDownloadPermissionCallback(
    private val fragment: BianCallShowDetailFragment
) : PermissionUtils.PermissionCallback() {

    override fun onGranted() {
        fragment.getThemeData()?.run {
            fragment.viewModel.setCurrentTheme(this)
            fragment.viewBinding.loadingView.showLoading("视频下载中...")
            fragment.viewModel.downloadVideo(fragment.requireActivity())
        }
    }
}
