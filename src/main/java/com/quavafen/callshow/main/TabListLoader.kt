/*
 * Fetches the tab list from the base url chosen by the debug setting plus a path, and reports
 * through two callbacks. A non-null result is cached in TabCache as JSON and passed to onTabs. A
 * null result falls back to the cached JSON. onError fires only when neither exists or the request
 * fails, and it always receives a resolved text rather than the server's code or message.
 */
package com.quavafen.callshow.main

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.quavafen.callshow.TextResolver
import com.quavafen.callshow.bean.MainTabBean
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.EnvironmentUtils

class TabListLoader {
    fun loadTabList(onTabs: (tabs: List<MainTabBean>?) -> Unit, onError: (errMsg: String) -> Unit) {
        RequestParams.createRequest(
            RequestParams.getBaseUrl(EnvironmentUtils.getDebugEnabled())
                + TextResolver.resolveText(""))
            .send(TabListCallback(onTabs, onError))
    }

    class TabListCallback(val onTabs: (tabs: List<MainTabBean>?) -> Unit,
                          val onError: (errMsg: String) -> Unit) : IResponse<List<MainTabBean>> {
        override fun onFailure(code: String?, msg: String?) {
            onError(TextResolver.resolveText(""))
        }

        override fun onSuccess(result: List<MainTabBean>?) {
            // Fresh tabs are cached; without a result the cached tabs are used instead
            val data: List<MainTabBean>? = if (result != null) {
                (result as List<MainTabBean>).also {
                    TabCache.saveTabs(JSON.toJSONString(it))
                }
            } else {
                // An empty cache string means nothing was saved, so data stays null and onError
                // runs.
                if (!TextUtils.isEmpty(TabCache.getCachedTabs())) {
                    JSON.parseArray(
                        TabCache.getCachedTabs(),
                        MainTabBean::class.java
                    )
                } else {
                    null
                }
            }
            if (data != null) {
                onTabs(data)
            } else {
                onError(TextResolver.resolveText(""))
            }
        }
    }
}
