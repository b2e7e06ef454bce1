/*
 * Fetches theme categories and paged theme lists from the backend, suspending the calling
 * coroutine until each callback-based request reports back. Every method follows the same path:
 * build a parameter map, prefix a path with the base URL, build a request through EventTracker,
 * bridge its enqueue callback with suspendCoroutine, then parse the payload with fastjson. The two
 * category methods swallow any failure and return an empty list. The two theme-list methods let
 * failures propagate, and they decrypt and URL-decode the payload before parsing it. No state is
 * kept between calls.
 */
package com.quavafen.callmodule.repository

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.TextResolver
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import unnamed.ApiEndpoints
import unnamed.EventTracker
import unnamed.PrefsHelper

class ThemeDataRepository {


    /**
     * 请求主题分类
     */
    suspend fun autoChangeUrlToRequestCategory(
        limit: Int
    ): List<CategoryBean> {
        // The limit is sent as the only request parameter.
        val params = mapOf(TextResolver.resolveText("") to limit)
        return try {
            val url =
                RequestParams.prependBaseUrl(ApiEndpoints.categoryApiPath())
            val request = EventTracker.buildRequest(url, params)
            // Suspends until enqueue reports back; a failure callback turns the server message
            // into an IllegalArgumentException so the catch below handles it like any other error.
            val response = suspendCoroutine { continuation ->
                request.enqueue(object : IResponse<Any> {
                    override fun onSuccess(data: Any?) {
                        continuation.resume(data)
                    }

                    override fun onFailure(code: String?, message: String?) {
                        continuation.resumeWithException(IllegalArgumentException(message))
                    }
                })
            }
            // The payload's string form is parsed as a JSON array, and a parse error also lands in
            // the catch below.
            JSON.parseArray(response.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            // Any network or parsing failure yields an empty list instead of throwing, so callers
            // cannot tell an error from having no categories.
            ArrayList()
        }
    }

    /**
     * 请求主题分类
     */
    suspend fun requestRealPageCategory(
        limit: Int
    ): List<CategoryBean> {
        // Same flow as autoChangeUrlToRequestCategory, except the path comes from TextResolver
        // rather than ApiEndpoints.
        val params = mapOf(TextResolver.resolveText("") to limit)
        return try {
            val url =
                RequestParams.prependBaseUrl(TextResolver.resolveText(""))
            val request = EventTracker.buildRequest(url, params)
            val response = suspendCoroutine { continuation ->
                request.enqueue(object : IResponse<Any> {
                    override fun onSuccess(data: Any?) {
                        continuation.resume(data)
                    }

                    override fun onFailure(code: String?, message: String?) {
                        continuation.resumeWithException(IllegalArgumentException(message))
                    }
                })
            }
            JSON.parseArray(response.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * 获取主题列表
     */
    suspend fun requestRealPageTheme(themeRequestData: ThemeRequestData): ThemeList {
        // The request object's fields become the request parameters.
        val params = EventTracker.toParamMap(themeRequestData)
        val url =
            RequestParams.prependBaseUrl(TextResolver.resolveText(""))
        val request = EventTracker.buildRequest(url, params)
        // There is no try block here, so the IllegalArgumentException from a failure callback
        // reaches the caller. On success the payload is decrypted first, then URL-decoded using
        // the charset name from TextResolver, then parsed into ThemeList; URL-decoding is applied
        // to the decrypted text, so the order matters.
        val response = suspendCoroutine { continuation ->
            request.enqueue(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    continuation.resume(data)
                }

                override fun onFailure(code: String?, message: String?) {
                    continuation.resumeWithException(IllegalArgumentException(message))
                }
            })
        }

        //加解密
        return JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(response.toString()),
                TextResolver.resolveText("")
            ), ThemeList::class.java
        )
    }

    /**
     * 获取主题列表
     */
    suspend fun autoChangeUrlToRequestTheme(themeRequestData: ThemeRequestData): ThemeList {
        val params = EventTracker.toParamMap(themeRequestData)
        // Either flag being true selects the paper path. For example, isEnabledFlag false with
        // loadCachedFlag true still picks paper; only both false picks list.
        val model = if (PrefsHelper.isEnabledFlag() || PrefsHelper.loadCachedFlag()) {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/list"
        }
        val url =
            RequestParams.prependBaseUrl(model)
        val request = EventTracker.buildRequest(url, params)
        // The same decrypt, URL-decode and parse chain as in requestRealPageTheme follows, and
        // failures are not caught here either.
        val response = suspendCoroutine { continuation ->
            request.enqueue(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    continuation.resume(data)
                }

                override fun onFailure(code: String?, message: String?) {
                    continuation.resumeWithException(IllegalArgumentException(message))
                }
            })
        }

        //加解密
        return JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(response.toString()),
                TextResolver.resolveText("")
            ), ThemeList::class.java
        )
    }

}
