/*
 * Downloads the first percent of one video through the proxy cache server so the cache fills
 * before playback. start submits the task once to an executor. run checks how much is already
 * cached and, if that is short, calls preloadRange. preloadRange reads the proxy stream until the
 * byte target is reached or the task is cancelled. Callback2 reports start, cancel, success or
 * failure, plus onFinish after every download attempt.
 */
package com.quavafen.callmodule.videocache

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import com.quavafen.callshow.TextResolver
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import kotlin.math.abs

/**
 * 播放前预加载，缓存视频一段文件
 */

class PreloadTask : Runnable {

    /**
     * 要下载视频的 url
     */
    var url: String = ""

    /**
     * 需要下载文件的百分比，如 5 表示的顺序下载 5% 部分的数据
     */
    var percent: Int = 0

    /**
     * 回调
     */
    lateinit var callback: Callback2

    /**
     * 控制任务是否启动过
     */
    private var started = false

    /**
     * 控制任务是否已取消
     */
    private var cancelled = false

    /**
     * Must be assigned before run, which uses it for cache metadata, the proxy URL and the cache
     * file.
     */
    lateinit var proxyServer: HttpProxyCacheServer

     fun start(service: ExecutorService) {
        // started blocks a second submit until run resets it at the end.
        if (started) {
            return
        }
         started = true
        try {
            // Submission errors, such as a rejection from a full pool, are printed and not
            // rethrown.
            service.submit(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancel() {
        // run checks the stop flag before downloading, and the read loop checks it after every
        // chunk.
        if (this.started) {
            this.cancelled = true
        }

        if (::callback.isInitialized) {
            callback.onCancel()
        }
    }

    override fun run() {
        // 回调开始运行
        if (::callback.isInitialized) {
            callback.onStart()
        }

        // A task cancelled before it ran skips all work.
        if (cancelled) {

        } else {
            try {
                val proxyCacheMetaData = proxyServer.getClients(url).getProxyCache()
                // A fully cached file needs no download.
                val isLocalCacheComplete = proxyCacheMetaData.cache.isCompleted()
                if (!isLocalCacheComplete) {
                    val contentLength = proxyCacheMetaData.source.length()
                    val diskCacheAvailable = proxyCacheMetaData.cache.available()
                    // For example, percent 5 and a 20,000,000-byte source give a 1,000,000-byte
                    // boundary; preloadRange runs only when fewer bytes are available.
                    val cacheBoundaryValue = percent / 100.0 * abs(contentLength)

                    val isLocalCacheSizeTooSmall = diskCacheAvailable < cacheBoundaryValue
                    if (isLocalCacheSizeTooSmall) {
                        // onFinish comes only from preloadRange, so no finish callback fires when
                        // this call is skipped.
                        preloadRange(abs(contentLength))
                    }
                }

            } catch (e: ProxyCacheException) {
                e.printStackTrace()
            }
        }
        // 结束后修改状态为 false
        started = false
        // Both flags reset so the same task can be started again.
        cancelled = false
    }

    /**
     * 预加载范围数据
     *
     * @param totalBytes 数据总大小
     */
    private fun preloadRange(totalBytes: Long) {
        // Truncated to Int; for example, 5 percent of 20,000,000 gives 1,000,000.
        val preloadBytes: Int = (percent / 100.0 * totalBytes).toInt()
        var connection: HttpURLConnection? = null
        try {
            // Reading through the proxy URL instead of the source makes the cache server store the
            // bytes.
            val localUrl = proxyServer.getProxyUrl(url)
            val urlObj = URL(localUrl)
            connection = urlObj.openConnection() as HttpURLConnection?
            if (connection == null) {
                throw NullPointerException(TextResolver.resolveText(""))
            } else {
                // A connect or read timeout lands in the catch as failure -2.
                connection.setConnectTimeout(5000)
                connection.setReadTimeout(5000)
                // Adds one request header whose value is formatted from 0 and preloadBytes.
                connection.setRequestProperty(TextResolver.resolveText(""), String.format(TextResolver.resolveText(""), 0, preloadBytes))
                val inputStream: InputStream = BufferedInputStream(connection.getInputStream())
                val buffer = ByteArray(8 * 1024) // 8KB 的缓冲区
                var length: Int
                // Starts at -1 so that -1 after the loop means no chunk was read; after a first
                // chunk of n bytes it holds n - 1.
                var totalRead = -1
                // The loop ends at end of stream, on cancel, or once totalRead reaches
                // preloadBytes. Only the last two call onSuccess, so a stream shorter than the
                // target ends with neither onSuccess nor onFail.
                while (inputStream.read(buffer).also { length = it } != -1) {
                    // 累加已读取的字节数
                    totalRead += length
                    // 退出
                    if (cancelled || totalRead >= preloadBytes) {
                        callback.onSuccess()
                        break
                    }
                }

                // 什么都没有读到：
                // 删除本地视频文件，直接进入回调
                if (totalRead == -1) {
                    // An empty response removes any finished cache file for the URL and reports
                    // failure -1.
                    val videoFile = proxyServer.getCacheFile(url)
                    // 原本文件存在，删除文件
                    if (videoFile.exists()) {
                        videoFile.delete()
                    }
                    callback.onFail(-1, url)
                    // The return still runs the finally block, so onFinish follows onFail.
                    return
                }

            }
        } catch (e: Exception) {
            // Any exception, including the null-connection case, reports failure -2 with the URL
            // as the message.
            callback.onFail(-2, url)
        } finally {
            if (connection != null) {
                connection.disconnect()
            }
            // Runs on every path, so each preloadRange call ends with one onFinish after any
            // onSuccess or onFail.
            callback.onFinish()
        }
    }

    /**
     * Call order seen from this class: onStart from run, onCancel from cancel, and from
     * preloadRange onSuccess or onFail followed by onFinish.
     */
    interface Callback2 {
        /**
         * 开始执行了
         */
        fun onStart()

        /**
         * 取消了
         */
        fun onCancel()

        /**
         * 完成了，成功失败都算完成
         */
        fun onFinish()



        /**
         * 失败了
         */
        fun onFail(code: Int, msg: String)
        /**
         * 成功
         */
        fun onSuccess()

    }
}
