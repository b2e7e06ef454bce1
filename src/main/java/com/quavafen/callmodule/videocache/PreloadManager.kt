/*
 * Caches the first part of videos ahead of playback through an HttpProxyCacheServer and tells
 * callers which URL to play. preload records a PreloadTask per URL in an insertion-ordered map and
 * starts it on a small thread pool. When a task finishes, its callback drops it from the map and
 * starts the oldest remaining one. getPlayableUrl cancels the URL's task and returns the proxy URL
 * only once isCacheComplete finds enough cached for the task's percent.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Each instance owns its own task map and a pool of at most three worker threads.
 */
class PreloadManager constructor(context: Context) {

    /** 预加载任务执行线程池 */
    private val executor: ExecutorService = ThreadPoolExecutor(
        0, 3,
        30L, TimeUnit.SECONDS,
        SynchronousQueue()
    )

    /** 按 url 保存的预加载任务 */
    private val tasks = Collections.synchronizedMap(LinkedHashMap<String, PreloadTask>())

    /**
     * 视频代理缓存服务器
     */
    private val proxyServer: HttpProxyCacheServer

    /**
     * 添加任务时是否立即开始预加载
     */
    private var enabled = true

    init {
        // Assigned here because the val has no initializer; every cache check and proxy URL below
        // goes through this server.
        proxyServer = ProxyCacheHolder.getProxyServer(context)
    }

    fun preload(url: String, percent: Int) {
        // No task or map entry is created when the cached data already reaches percent.
        if (isCacheComplete(url, percent)) {
            return
        }

        val task = PreloadTask().also {
            it.url = url
            it.percent = percent
        }
        // The task downloads through this server, so the bytes it reads land in the proxy cache.
        task.proxyServer = proxyServer

        /**
         * 任务超过 6 个时清空任务表
         */
        if (tasks.size > 6) {
            // Once the map holds seven or more entries it is emptied before the new one goes in.
            // For example, adding an eighth URL leaves only that URL, and the cleared tasks are
            // not cancelled.
            tasks.clear()
        }

        // A second preload for the same URL replaces the earlier task in the map.
        tasks[url] = task

        // Only while enabled does a task get a callback and start at once; otherwise it waits in
        // the map.
        if (enabled) {
            task.callback = object : PreloadTask.Callback2 {
                override fun onFail(
                    code: Int,
                    msg: String,
                ) {
                }

                override fun onSuccess() {
                }

                override fun onCancel() {

                }

                override fun onStart() {

                }
                override fun onFinish() {

                    // Removes the map entry under this task's URL, then starts the oldest
                    // remaining entry.
                    tasks[task.url]?.let { finishedTask ->
                        tasks.remove(finishedTask.url)
                    }
                    enabled = true
                    // Iterating a synchronizedMap needs its own lock. The loop breaks after the
                    // first entry, so each finish starts at most one waiting task, and start
                    // returns at once if that task already runs.
                    synchronized(tasks) {
                        for ((_, nextTask) in tasks) {
                            nextTask.start(executor)
                            break
                        }
                    }
                }


            }
            // A core size of 0, a maximum of 3 and a SynchronousQueue leave no backlog, so a
            // fourth concurrent submit is rejected; PreloadTask.start catches that exception.
            task.start(executor)
        }
    }

    fun getPlayableUrl(url: String): String {
        var playUrl = url
        val task = tasks[url]
        // cancel sets the stop flag only on a started task, but fires onCancel whenever a callback
        // is set.
        task?.cancel() // 取消下载

        // Without a task in the map the original URL is returned even if the file is fully cached,
        // for example after the map was cleared.
        if (task != null && isCacheComplete(url, task.percent)) {
            playUrl = proxyServer.getProxyUrl(url)
        }
        return playUrl
    }

    private fun isCacheComplete(url: String, percent: Int): Boolean {
        val cacheFile = proxyServer.getCacheFile(url)
        if (cacheFile.exists()) {
            // 已有文件的情况，小于 1024 字节视为无效并删除
            if (cacheFile.length() < 1024) {
                cacheFile.delete()
                return false
            }
            return true
        }

        // 临时文件存在的情况，按下载完成百分比算
        val cacheTempFile = proxyServer.getTempCacheFile(url)
        if (cacheTempFile.exists()) {
            return try {
                val totalSize = proxyServer.getClients(url).getProxyCache().source.length()
                // For example, percent 5 with a 20,000,000-byte source needs at least 1,000,000
                // bytes in the temp file; abs keeps a negative length from flipping the test.
                cacheTempFile.length() >= percent / 100.0 * abs(totalSize)
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
                // A failed length lookup counts as not complete.
                false
            }
        }
        return false

    }

}
