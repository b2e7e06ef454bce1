/*
 * Applies a locally saved video theme to a list of contacts. It copies the video into a cache
 * file, prepares a theme save directory and a per-id old-theme directory, and copies the theme
 * into them with ThemeFileUtil.copyTheme. If the copy succeeds and contacts were given, it stores
 * one theme record per contact phone number, optionally setting that contact's ringtone. It posts
 * the outcome to the view model's setThemeContactLiveData. Data that is not a video theme produces
 * no work and no posted result.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import callshow.common.util.ThemeFileUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import com.obraren.tool.bucket.ContextProvider
import io.objectbox.query.QueryBuilder
import java.io.File
import unnamed.AppInitializer
import unnamed.StoragePaths
import unnamed.ThemeFileManager

/**
 * When ring is true, the theme save path is also set as each contact's ringtone and stored in that
 * contact's record.
 */
internal class LocalContactThemeUpdate(
        private val data: ThemeData,
        private val viewModel: LocalVideoViewModel,
        private val contactInfos: List<ContactInfo>,
        private val ring: Boolean
){
    /**
     * Runs the file copies and database writes synchronously, and reports through postValue, so it
     * can run off the main thread.
     */
    fun execute(){
        if (data.isVideo()) { // 视频主题
            // 先将用户保存的视频文件拷贝到缓存文件中
            val sharedFilePath = data.path
            val themeFileManager = ThemeFileManager
            val cacheDir = themeFileManager.baseDir
            // Cache target is the base directory plus the theme id wrapped in resolved text, so
            // each theme id gets its own cache file.
            val cacheFilePath = cacheDir + File.separator + TextResolver.resolveText("") + data.id + TextResolver.resolveText("")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { println("i am a java") }
            FileUtils.copy(sharedFilePath, cacheFilePath)
            // 保存theme文件root目录的时候需要区分多开目录
            val themeSavePath = themeFileManager.saveThemePath(ContextProvider.getContext().packageName + "-" + data.title)
            // Old-theme directory is keyed by theme id, unlike the current-theme variant, which
            // uses the shared root path.
            val currentVideoOldThemePath = ThemeFileManager.resolveFilePath(data.id)
            FileUtils.createOrExistsDir(themeSavePath)
            FileUtils.createOrExistsDir(currentVideoOldThemePath)

            // This result alone decides whether any records are written and which value is posted
            // below.
            val copyTheme = ThemeFileUtil.copyTheme(data.path, themeSavePath, currentVideoOldThemePath)

            val oldThemeFile = File(currentVideoOldThemePath)
            // If copying left the old-theme path missing, the first base-directory entry whose
            // absolute path contains that path is renamed back to it.
            if (!oldThemeFile.exists()) { // 再变回去
                val file = File(themeFileManager.baseDir)
                val pathList = file.listFiles()
                for (inFile in pathList) {
                    if (inFile.absolutePath.contains(currentVideoOldThemePath)) {
                        inFile.renameTo(oldThemeFile)
                        break
                    }
                }
            }

            // On copy failure, nothing is saved to the database and false is posted.
            if (!copyTheme) {
                viewModel.setThemeContactLiveData.postValue(false)
            } else {
                if (contactInfos.isNotEmpty()) { // 视频文件拷贝成功之后才能设置铃声
                    // 把联系人和主题数据保存到本地库
                    for (contactInfo in contactInfos) {
                        // Each contact gets an independent Gson clone, so setting the phone number
                        // or ringtone never changes the shared data object.
                        val themeDataForHistory = data.cloneViaGson()
                        // In ObjectBox, id 0 makes put insert a new record instead of overwriting
                        // the source theme's record.
                        themeDataForHistory.entityId = 0
                        themeDataForHistory.phoneNumber = contactInfo.phoneNum
                        themeDataForHistory.isVideoDownloadSuccess = true
                        if (ring) {
                            val application = AppInitializer.requireApplication()
                            if (67108864L > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
                            // A failed ringtone call only shows a toast. The record still stores
                            // the ringtone path and is saved.
                            if (!SystemUtil.setContactRingtone(application, themeSavePath, contactInfo.contactId)) {
                                ToastUtils.showLong(TextResolver.resolveText(""), *emptyArray<Any>())
                            }
                            themeDataForHistory.ringtone = themeSavePath
                        }
                        // Deletes every record whose phone number matches, ignoring case, before
                        // inserting. This leaves one theme per number, so duplicate numbers in
                        // contactInfos end with the last one written.
                        val queryBuilder = ThemeDao.themeDataBox.query()
                        queryBuilder.equal(ThemeData_.phoneNumber, themeDataForHistory.phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        queryBuilder.build().remove()

                        themeDataForHistory.isTheme = true
                        ThemeDao.put(themeDataForHistory)
                    }
                    // True is posted once, after all contacts are stored.
                    viewModel.setThemeContactLiveData.postValue(true)
                } else {
                    // An empty contact list posts false even though the theme copy succeeded.
                    viewModel.setThemeContactLiveData.postValue(false)
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { println("i am a java") }
    }
}
