/*
 * Runs the call-show theme setup and reports the outcome through the caller's success callback.
 * startSettingCallShow logs an event, picks a permission handler by device ROM and, once
 * permission is granted, calls downVideo. downVideo downloads the current theme's video on the IO
 * dispatcher and passes each emitted file to applyVideoFile. applyVideoFile copies the video into
 * place, then either sets it as the system video ringtone or stores its path as the theme
 * ringtone, and finally calls applyCurrentTheme to save it in ObjectBox. currentTheme must be
 * assigned before any of these are called; isSettingInProgress and isRingtoneEnabled are mutable
 * state shared at object level.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.VideoFileUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callshow.TextResolver
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Job
import unnamed.AppConfigHolder
import unnamed.AppLogger
import unnamed.CacheFileDeleter
import unnamed.MmkvStorage
import unnamed.ThemeFileManager

/**
 * 来电秀设置管理器
 * 
 * 负责管理来电秀的设置流程，包括主题选择、权限检查和视频下载
 */
object SettingCallShowManager {

    // 仓库实例
    private val repository = CallShowRepository()
    // 当前主题数据
    @JvmStatic
    lateinit var currentTheme: ThemeData
    // 标记是否正在执行设置铃声
    @JvmStatic
    var isSettingInProgress = false
    // 标记是否启用铃声
    @JvmStatic
    var isRingtoneEnabled = true

    /**
     * 当前主题是否已设置
     */
    @JvmStatic
    fun isCurrentThemeInitialized(): Boolean = ::currentTheme.isInitialized

    /**
     * 打开来电秀设置
     */
    @JvmStatic
    fun startSettingCallShow(
        activity: FragmentActivity,
        function: (success: Boolean) -> Unit
    ) {
        // With no theme assigned there is nothing to set, so an event is logged with an empty
        // title and the caller gets false without reading the lateinit property.
        if (!::currentTheme.isInitialized) {
            AppLogger.onEventStartToPermissionPic(
                TextResolver.resolveText(""),
                "",
                TextResolver.resolveText(""),
                TextResolver.resolveText("")
            )
            function(false)
            return
        }

        AppLogger.onEventStartToPermissionPic(
            TextResolver.resolveText(""),
            currentTheme.title,
            TextResolver.resolveText(""),
            TextResolver.resolveText("")
        )
        // 使用权限管理类检查和请求权限
        val permissionManager: ISettingPermission = when {
            // Honor devices are matched by Build.BRAND and get the Huawei permission flow; any ROM
            // that is neither Huawei/Honor nor Xiaomi gets OVPermissionImpl.
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) -> 
                HuaweiPermissionImpl(TextResolver.resolveText(""))
                
            RomUtils.isXiaomi() -> 
                XiaomiPermissionImpl(TextResolver.resolveText(""))
                
            else -> 
                OVPermissionImpl(TextResolver.resolveText(""))
        }
        
        AppLogger.onEventStartSetRingtone(TextResolver.resolveText(""))

        // The download starts only when the handler reports the permission granted; otherwise the
        // caller gets false.
        permissionManager.checkAndRequestPermission(activity) { hasPermission ->
            if (hasPermission) {
                downVideo(activity, function)
            } else {
                function(false)
            }
        }
    }

    @JvmStatic
    fun downVideo(
        activity: FragmentActivity,
        function: (success: Boolean) -> Unit
    ): Job {
        // The job runs in the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed; it is also returned so the caller can cancel it.
        return activity.lifecycleScope.launch(Dispatchers.IO) {
            if (!::currentTheme.isInitialized) {
                function(false)
                return@launch
            }
            if (currentTheme.isVideo()) {
                // 下载主题视频
                repository.downThemeVideo(
                    currentTheme.videoUrl,
                    ThemeFileManager.getExternalFilePath(currentTheme.id,)
                ).collect(object : FlowCollector<File?> {
                    // Every file the download flow emits is applied in turn; a null emission is
                    // treated as a failed download.
                    override suspend fun emit(value: File?) {
                        applyVideoFile(activity, value, function)
                    }
                })
            }

        }
    }

    @JvmStatic
    @WorkerThread
    fun applyVideoFile(
        activity: FragmentActivity,
        value: File?,
        function: (success: Boolean) -> Unit
    ) {
        if (value == null) {
            function(false)
            return
        }

        val fileHelper = ThemeFileManager

        // 目标视频路径
        val targetVideoPath = fileHelper.getExternalPath(currentTheme.title)
        val targetImagePath = ThemeFileManager.rootPath

        // Existing files at both targets are removed first, so the copy below writes fresh files.
        CacheFileDeleter.delete(targetVideoPath)
        CacheFileDeleter.delete(targetImagePath)

        // The boolean returned by the copy decides which branch below runs.
        val success = VideoFileUtils.copyVideoFile(
            value.absolutePath, targetVideoPath, targetImagePath
        )

        // 目标文件不存在时，在目录中找到路径匹配的文件并重命名
        val rootFile = File(targetImagePath)

        // If no file exists at rootPath, baseDir is scanned and the first entry whose absolute
        // path contains rootPath is renamed to it. For example, with rootPath /x/root, a file
        // /x/root.jpg would be moved to /x/root.
        if (!rootFile.exists()) {
            val themeDir = File(fileHelper.baseDir)
            if (themeDir.listFiles()?.isNotEmpty() == true) {
                for (file in themeDir.listFiles()!!) {
                    if (file.absolutePath.contains(targetImagePath)) {
                        file.renameTo(rootFile)
                        break
                    }
                }
            }

        }

        // 应用主题
        if (success) {
            // When system video ringtones are supported, the downloaded file itself is set as the
            // ringtone; otherwise the copied path is stored on the theme.
            if (VideoRingtoneHelper.isSupported(activity)) {
                NewUserSettingActivity.ringtoneCheckPending = true

                // A pending check flag is set and the app config is disabled before the
                // asynchronous ringtone call; a null config is skipped by the safe call.
                AppConfigHolder.getInstance().getConfig()?.setEnabled(false)

                isSettingInProgress = true

                // The theme is applied and the caller notified only inside this callback.
                // applyCurrentTheme runs whether or not the ringtone was set, and only a
                // successful set clears isRingtoneEnabled.
                VideoRingtoneHelper.setVideoRingtone(activity, value.absolutePath) { it ->
                    if(it) {
                        isRingtoneEnabled = false
                    }
                    // 应用当前主题
                    applyCurrentTheme()
                    function(it)
                }
                // This return keeps the code below from applying the theme a second time and
                // calling back twice.
                return
            } else {
                // The ringtone path and title are saved only while isRingtoneEnabled is true, so a
                // theme is still applied without them when it is false.
                if (isRingtoneEnabled) {
                    currentTheme.ringtone = targetVideoPath
                    MmkvStorage.putString(TextResolver.resolveText(""), currentTheme.title)
                }
            }
            applyCurrentTheme()
            function(true)
        } else {
            function(false)
        }
    }

    /**
     * 应用当前主题
     */
    @JvmStatic
    fun applyCurrentTheme() {
        // Every stored theme flagged as current is deleted before currentTheme is flagged and
        // saved, which leaves currentTheme as the only current theme.
        ThemeDao.themeDataBox.query()
            .equal(ThemeData_.isCurrentTheme, true)
            .build().remove()
        currentTheme.isCurrentTheme = true
        // 更新状态
        currentTheme.isTheme = true
        currentTheme.isVideoDownloadSuccess = true // 确保视频状态更新为成功
        // This is true when a stored theme with the same videoUrl, compared case-insensitively, is
        // flagged as the current WeChat theme. For example, one such row gives a count of 1, so
        // the flag is true.
        currentTheme.isCurrentWechatTheme = (
            ThemeDao.themeDataBox.query()
                .equal(ThemeData_.isCurrentWechatTheme, true).and()
                .equal(ThemeData_.videoUrl, currentTheme.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().count() > 0
        )
        // 保存当前主题
        ThemeDao.put(currentTheme)
    }

}
