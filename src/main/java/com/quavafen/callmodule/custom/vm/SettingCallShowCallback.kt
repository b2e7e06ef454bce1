/*
 * Takes a permission result and, when it is granted, builds a local theme for one video file and
 * applies it as the call-show. The theme is stored in SettingCallShowManager.currentTheme first,
 * because the apply callback later reads its title and ringtone from there. Applying runs in an IO
 * coroutine in the view model's scope, so it stops when that view model is cleared. Each branch
 * posts true or false to settingResult, and success also shows a dialog on the UI thread.
 */
package com.quavafen.callmodule.custom.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SettingsStore

private class SettingCallShowCallback(
    private val model: CustomVideoViewModel,
    private val mPath: String,
    private val activity: FragmentActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isShowPermission: Boolean) {
        if (isShowPermission) {
            val theme = ThemeData()
            // A millisecond timestamp serves as the id, so two themes built in the same
            // millisecond would share one.
            theme.id = System.currentTimeMillis().toString()
            theme.isTheme = true
            theme.isLocal = true
            theme.type = 1
            theme.title = TextResolver.resolveText("")
            theme.path = mPath
            SettingCallShowManager.currentTheme = theme

             // postValue is used below because this code may run on the IO dispatcher rather than
             // the main thread.
             model.viewModelScope.launch(Dispatchers.IO) {
                SettingCallShowManager.applyVideoFile(activity, File(mPath)) { isSuccess ->
                    if (isSuccess) {
                        if (SettingCallShowManager.isRingtoneEnabled) {
                            FlagStore.putString(TextResolver.resolveText(""), SettingCallShowManager.currentTheme.title)
                            // The video URL is saved only when the system ringtone was set
                            // successfully.
                            if (SystemUtil.setSystemRingtone(activity, SettingCallShowManager.currentTheme.ringtone)) {

                                SettingsStore.saveString(SettingCallShowManager.currentTheme.videoUrl)
                            }
                        }

                        model.settingResult.postValue(true)
                        // The dialog is shown through runOnUiThread because this callback may run
                        // off the main thread.
                        activity.runOnUiThread {
                            SettingSuccessDialog(activity, TextResolver.resolveText(""), {}).show()
                        }
                    } else {
                        model.settingResult.postValue(false)
                        ToastUtils.showLong(TextResolver.resolveText(""))
                    }
                }
            }

        } else {
            // Without permission nothing is applied, and observers see false.
            model.settingResult.postValue(false)
            ToastUtils.showLong(TextResolver.resolveText(""))
        }
    }

}
