/*
 * Hands out one shared HttpProxyCacheServer, copying VideoCacheHelper's instance into a lazily set
 * field on the first call and returning that field afterwards.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.util.VideoCacheHelper

/**
 * 代理缓存单例
 */
object ProxyCacheHolder {
    private lateinit var proxyServer: HttpProxyCacheServer

    fun getProxyServer(context: Context): HttpProxyCacheServer {
        if (!::proxyServer.isInitialized) {
            proxyServer = VideoCacheHelper.proxyServer
        }
        return proxyServer
    }
}
