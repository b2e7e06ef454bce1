/*
 * Applies a theme as the call show: it stores the theme in SettingCallShowManager.currentTheme,
 * starts the setting flow and forwards the outcome to a listener. Register it as a lifecycle
 * observer; on ON_DESTROY the listener is dropped, so a late result is ignored.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager

/**
 * 把某个主题设为来电秀（检查权限、下载视频、应用），结果回调给页面；页面销毁后不再回调
 */
class CallShowSettingHelper : LifecycleEventObserver {

    private var listener: ((Boolean) -> Unit)? = null

    fun setOnSettingResultListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setCallShow(activity: FragmentActivity, source: String, themeData: ThemeData) {
        SettingCallShowManager.currentTheme = themeData
        SettingCallShowManager.startSettingCallShow(activity) { success ->
            listener?.invoke(success)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            listener = null
        }
    }
}
