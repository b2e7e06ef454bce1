/*
 * Fetches a list of group info beans through a brand request, then starts AppInitializer2's
 * delegate with the application. On success, each matching bean is cached as JSON before the
 * start. On failure, the start still runs. Startup therefore happens after the request ends,
 * whichever way it ends, but not before.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.android.model.bean.GroupInfoBean
import com.quavafen.callshow.TextResolver
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import unnamed.AppInitializer2
import unnamed.DeviceReporter
import unnamed.ParamRequest
import java.util.Objects

object GroupInfoSync {

    @JvmStatic
    fun syncGroupInfo(application: Application?) {
        val deviceReporter = DeviceReporter.getInstance()
        val callback = object : IResponse<List<GroupInfoBean>> {
            override fun onSuccess(data: List<GroupInfoBean>) {
                for (bean in data) {
                    // The desc comparison ignores case. Each match is cached in turn. An empty
                    // list caches nothing but still reaches startWithApplication.
                    if (bean.desc.equals(TextResolver.resolveText(""), ignoreCase = true)) {
                        AppInitializer2.getDelegate().cacheGroupInfo(bean.toJSONString())
                    }
                }
                AppInitializer2.getDelegate().startWithApplication(application)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                    return
                }
            }

            override fun onFailure(code: String, msg: String) {
                // A failed request only skips the caching, so the app starts without group info.
                AppInitializer2.getDelegate().startWithApplication(application)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                    return
                }
            }
        }
        Objects.requireNonNull(deviceReporter)
        val reqPath = RequestParams.prependBaseUrl(TextResolver.resolveText(""))
        val request = RequestParams.createBrandRequest(reqPath)
        // If the builder is not a ParamRequest, this cast throws. The request is then never sent,
        // and startWithApplication is not reached from here.
        val paramReq = request as ParamRequest
        paramReq.send(callback)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            return
        }
    }
}
