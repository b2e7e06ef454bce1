package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.quavafen.callmodule.ui.dialog.BaseDialog
import com.quavafen.callmodule.ui.dialog.ClearCallShowDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.SupportAuthorCallback
import com.quavafen.callmodule.ui.dialog.SupportAuthorDialog
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.TextResolver
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.launch
import unnamed.AppConfigHolder
import unnamed.AppLogger
import unnamed.EventTracker

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    lateinit var layoutManager: LinearLayoutManager

    private lateinit var loadingDialog: LoadingDialog

    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

    fun onPageShow() {
        binding?.run {
            buttonIconList.setOnClickListener {
                SupportAuthorDialog(activity ?: return@setOnClickListener, object: SupportAuthorCallback {
                    override fun close() {

                    }

                    override fun onClick(dialog: BaseDialog<*>) {
                        AppConfigHolder.instance.get()?.onIconAuthorAction()
                    }

                    override fun onShow(dialog: BaseDialog<*>) {
                    }

                }).show()
            }

            setCallShow.run {
                setOnClickListener {
                    viewModel.setShowType(3)
                    if (textView.text == TextResolver.resolveText("")) clickSetCallShow()
                }
            }

            root.post {
                loadingDialog.dismiss()
            }
        }
    }

    private fun preSetRing() {
        launch {
            viewModel.fetchSelectedTheme()?. let { data ->
                val confirmDialog = ClearCallShowDialog(requireContext())
                confirmDialog.showAndGetBinding().run {
                    confirmButton.setOnClickListener {
                        confirmDialog.dismiss()
                        ThemeDao.remove(data)
                        stopSetShowAnim()
                        setRing()
                    }
                    cancelButton.setOnClickListener {
                        confirmDialog.dismiss()
                        setRing()
                    }
                }
            } ?: setRing()
        }
    }

    private fun prepareToSet() {
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position in 0 until viewModel.themeList.size) {
            viewModel.selectTheme(viewModel.themeList[position])
        } else {
            ToastUtils.showLong(TextResolver.resolveText(""))
        }
    }

    private fun registerLauncher() {
        mSettingSuccessActLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                adViewModel.showAd(requireActivity())
            }
        }
    }

    /**
     * 申请普通权限
     */
    private fun requestNormalPermission(request: (()-> Unit)? = null) {
        val requestBuilder = PermissionRequester.PermissionRequestBuilder.instance
        requestBuilder.withPermissions(PermissionHelper.instance.getCustomPermissions())
        requestBuilder.withCallback(object : PermissionRequester.PermissionCallback {
            override fun denied() {
                if (EventTracker.getHostActivity(this@ThemeShowFragment) == null) {
                    return
                }
                hasDeniedPermission = true
                SpUtils.putBoolean(TextResolver.resolveText(""), true)
                stopSetShowAnim()
                val tipsDialog = PermissionDisagreeTipsDialog(requireActivity())
                tipsDialog.showAndGetBinding().confirmButton.setOnClickListener {
                    tipsDialog.dismiss()
                    requestNormalPermissionByNewUser()
                }
                AppLogger.logEvent(TextResolver.resolveText(""), viewModel.getCurrentTheme().title,
                    TextResolver.resolveText(""), viewModel.getTrackSource())
                request?.invoke()
            }

            override fun forceDenied() {
                if (EventTracker.getHostActivity(this@ThemeShowFragment) == null) {
                    return
                }
                Toast.makeText(requireActivity(), TextResolver.resolveText(""), Toast.LENGTH_LONG).show()
                AppLogger.logEvent(TextResolver.resolveText(""), viewModel.getCurrentTheme().title,
                    TextResolver.resolveText(""), viewModel.getTrackSource())
            }

            override fun grated() {
                AppLogger.logEvent(TextResolver.resolveText(""), viewModel.getCurrentTheme().title,
                    TextResolver.resolveText(""), viewModel.getTrackSource())
                request?.invoke()
            }
        })
        requestBuilder.request(requireActivity())
        ThemeShowViewModel.trackSelect(TextResolver.resolveText(""), TextResolver.resolveText(""),
            viewModel.getCurrentTheme().id)
    }

    private fun requestPermissionHuawei() {
        if (RomUtils.isXiaomi() || OpPermissionChecker.isOverlayGranted(requireContext())){
            setCallShow()
        } else {
            val intent = Intent(TextResolver.resolveText(""))
            intent.data = Uri.parse(TextResolver.resolveText("") + Utils.getApp().packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityForResult(intent,1003)

            try {
                PermissionFloatDialog.startActivity(requireActivity())
            }catch (e:Exception){

            }

        }
    }

    private fun setCallShow() {
        startSetShowAnim(3)
        viewModel.applyCallShow(requireContext())
    }
}
