/*
 * Applies a locally saved video theme as the app-wide current theme. It copies the video to an
 * external file named by the theme title and copies the theme into a save directory and the shared
 * root path. If the copy succeeds, it clears any earlier current-theme record and saves this data
 * as the only one. When ring is set, it also records the ringtone path and the title in MMKV. The
 * outcome is posted to setThemeCurrentContactLiveData. Data that is not a video theme produces
 * nothing.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import callshow.common.util.ThemeFileUtil
import com.blankj.utilcode.util.FileUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callshow.TextResolver
import com.obraren.tool.bucket.ContextProvider
import java.io.File
import unnamed.MmkvStorage
import unnamed.StoragePaths
import unnamed.ThemeFileManager

internal class LocalCurrentThemeUpdate(
        private val data: ThemeData,
        private val viewModel: LocalVideoViewModel,
        private val ring: Boolean
){
    fun execute(){
        if (data.isVideo()) { // 视频主题
            // 先将用户保存的视频文件拷贝到缓存文件中
            val sharedFilePath = data.path

            val themeFileManager = ThemeFileManager

            // The destination is derived from the title, so two themes with the same title share
            // one external file.
            FileUtils.copy(sharedFilePath, themeFileManager.getExternalFilePath(data.title))

            // 保存theme文件root目录的时候需要区分多开目录
            val themeSavePath = themeFileManager.saveThemePath(ContextProvider.getContext().packageName + "-" + data.title)
            val currentVideoOldThemePath = ThemeFileManager.rootPath
            FileUtils.createOrExistsDir(themeSavePath)
            FileUtils.createOrExistsDir(currentVideoOldThemePath)

            val copyTheme = ThemeFileUtil.copyTheme(data.path, themeSavePath, currentVideoOldThemePath)

            // Same restore step as the contact variant: the first base-directory entry whose path
            // contains rootPath is renamed back to it.
            if (!File(currentVideoOldThemePath).exists()) { // 再变回去
                val file = File(themeFileManager.baseDir)
                val pathList = file.listFiles()
                var fileCount = pathList.size
                var index = 0
                while (index < fileCount) {
                    val inFile = pathList[index]
                    if (inFile.absolutePath.contains(currentVideoOldThemePath)) {
                        inFile.renameTo(File(currentVideoOldThemePath))
                        break
                    }
                    ++index
                }
            }

            if (!copyTheme) {
                viewModel.setThemeCurrentContactLiveData.postValue(false)
            } else {
                // Ringtone path and title are only recorded here. Unlike the contact variant, no
                // system ringtone call is made in this class.
                if (ring) {
                    data.ringtone = themeSavePath
                    if (67108864L > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
                    MmkvStorage.putString(TextResolver.resolveText(""), data.title)
                } else {
                    if (67108864L > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
                }
                // 把主题数据保存到本地库
                val queryBuilder = ThemeDao.themeDataBox.query()
                queryBuilder.equal(ThemeData_.isCurrentTheme, true)
                queryBuilder.build().remove()
                // Flags are set on the constructor's data object itself, not on a clone, so the
                // caller's instance changes too.
                data.isCurrentTheme = true
                data.isTheme = true
                data.isVideoDownloadSuccess = true
                ThemeDao.put(data)

                viewModel.setThemeCurrentContactLiveData.postValue(true)
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { println("i am a java") }
    }
}
