/*
 * Downloads a theme video in a cold flow that runs on the IO dispatcher. While the download runs,
 * the collector's Job is published in the shared companion field. The bytes go to a sibling .tmp
 * file that is renamed onto the target, and exactly one value is emitted.
 */
package com.quavafen.callmodule.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * 来电秀主题视频下载
 */
class CallShowRepository {

    companion object {
        /** 正在进行的下载任务，页面销毁时取消 */
        @JvmStatic
        var downRun: Job? = null
    }

    /** 把视频下载到 filePath（已存在则直接用），下载完成发出该文件，下载失败发出 null */
    fun downThemeVideo(url: String, filePath: String): Flow<File?> = flow {
        // Set before any I/O so the running download can be cancelled through the shared field; it
        // is cleared again just before emitting.
        downRun = currentCoroutineContext()[Job]
        val target = File(filePath)
        val file = try {
            // A zero-length file counts as missing and is downloaded again. For example, length 0
            // triggers a download, while length 1 is reused as is.
            if (!target.exists() || target.length() == 0L) {
                target.parentFile?.mkdirs()
                // Writing to the .tmp path and renaming afterwards means the target only appears
                // once the copy has finished.
                val temp = File("$filePath.tmp")
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = 15000
                    connection.readTimeout = 30000
                    if (connection.responseCode !in 200..299) {
                        throw IOException("HTTP ${connection.responseCode}")
                    }
                    connection.inputStream.use { input ->
                        temp.outputStream().use { output -> input.copyTo(output) }
                    }
                } finally {
                    connection.disconnect()
                }
                if (!temp.renameTo(target)) {
                    throw IOException("rename failed")
                }
            }
            target
        } catch (e: IOException) {
            null
        }
        downRun = null
        emit(file)
    }.flowOn(Dispatchers.IO)
}
