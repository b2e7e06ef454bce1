/*
 * Sets up a disk-backed HTTP caching proxy and a PreloadManager once, then hands out playable URLs
 * and starts one-time preloads. init must succeed first. Until then, preload does nothing,
 * getPlayUrl returns an empty string and getCachedUrl returns null, because each method checks
 * whether preloadManager was assigned. getPlayUrl prefers the PreloadManager's local URL and falls
 * back to the proxy URL.
 */
package com.quavafen.callmodule.util

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.videocache.PreloadManager

object VideoCacheHelper {
    
    @JvmStatic
    lateinit var proxyServer: HttpProxyCacheServer
    private lateinit var preloadManager: PreloadManager
    
    private val preloadedUrls = mutableListOf<String>()

    @JvmStatic
    fun init(context: Context) {
        // proxyServer is assigned before preloadManager, so an initialised preloadManager means
        // proxyServer is set too. An exception here leaves preloadManager unassigned, which the
        // checks below treat as not ready.
        try {
            // Initialize Cache Proxy Server
            proxyServer = HttpProxyCacheServer.Builder(context)
                .cacheDirectory(context.cacheDir)
                .maxCacheFilesCount(66)
                .maxCacheSize(1024 * 1024 * 1024L)
                .build()
            
            // Initialize Preload Manager
            preloadManager = PreloadManager(context)
            
        } catch (e: Exception) {
            // Ignore initialization errors
        }
    }

    @JvmStatic
    fun preload(url: String) {
        if (!::preloadManager.isInitialized) {
            return
        }
        
        // Only preload once
        if (url in preloadedUrls) {
            return
        }
        
        preloadedUrls.add(url)
        
        preloadManager.preload(url, 12)
    }

    // EN: getPlayUrl ; CN: 优先返回缓存的本地 Url ; MY: ကက်ရှိထားပြီး ဒေါင်းလုတ်ဆွဲထားသော URL ကို ပြန်ပေးမယ် ;
    @JvmStatic
    fun getPlayUrl(url: String): String {
        if (!::preloadManager.isInitialized) {
            return ""
        }
        val localUrl = preloadManager.getPlayableUrl(url)
        if (localUrl.isBlank()) {
            return proxyServer.getProxyUrl(url)
        }
        return localUrl
    }

    // Returns the proxy url only when the video is already fully cached
    @JvmStatic
    fun getCachedUrl(url: String): String? {
        if (!::preloadManager.isInitialized) {
            return null
        }
        var cachedUrl: String? = null
        if (url.isNotEmpty() && proxyServer.isCached(url)) {
            cachedUrl = proxyServer.getProxyUrl(url)
        }
        return cachedUrl
    }
}
