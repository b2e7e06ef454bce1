/*
 * Loads pages of theme data from a wallpaper endpoint on the IO dispatcher and publishes each
 * non-empty page through themeLiveData. Each instance keeps paging state (pageNumber, pageSize,
 * category, mode) and a loading flag that is set before a request and cleared in either response
 * callback. Two PrefsHelper flags choose the endpoint path. A response is decrypted, URL-decoded
 * and parsed into a ThemeList, and pageNumber is then resynced from the server. The companion
 * holds page and category values shared by all instances.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.TextResolver
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ParamRequest
import unnamed.PrefsHelper

class CommonPageListViewModel : ViewModel() {

    /**
     * The LiveData is only created when themeLiveData is first read, and every later read returns
     * that same instance.
     */
    private val themeLiveDataHolder = lazy { MutableLiveData<List<ThemeData>>() }

    val themeLiveData: MutableLiveData<List<ThemeData>>
        get() = themeLiveDataHolder.value

    companion object {
        private var themeList: List<ThemeData> = ArrayList()

        var currentPage: Int = -1

        private var pageCategoryId: Int = 1

        fun setPageCategoryId(id: Int) {
            pageCategoryId = id
        }

        /**
         * Delegates to getThemeListRaw, so both methods return the same shared list.
         */
        public fun getThemeList(): List<ThemeData> {
            return getThemeListRaw()
        }

        fun getThemeListRaw(): List<ThemeData> {
            return themeList
        }

        fun applyCurrentPage(page: Int) {
            CommonPageListViewModel.Companion.currentPage = page
        }
    }

    var pageNumber: Long = 0

    // 每页条数
    var pageSize: Int = 20

    // 分类 ID
    private var categoryId: String = ""

    // 筛选 key
    private var filterKey: String = ""

    // 播放模式
    private var mode: Int = 1

    /**
     * 加载下一页数据
     */
    fun getNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {
        setLoading(true)

        // The paper endpoint is used when either flag is true; the list endpoint is used only when
        // both flags are false.
        val url = if (PrefsHelper.isEnabledFlag() || PrefsHelper.loadCachedFlag()) {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/list"
        }

        val request = RequestParams.createRequest(RequestParams.prependBaseUrl(url)) as ParamRequest
        // toIntOrNull sends null when categoryId is empty or not numeric, as with its default
        // empty value.
        request.addParam(TextResolver.resolveText(""), categoryId.toIntOrNull())
        request.addParam(TextResolver.resolveText(""), false)
        // The pre-increment means the first request sends page 1 from the initial 0. A failed
        // request leaves the counter advanced.
        request.addParam(TextResolver.resolveText(""), ++pageNumber)
        request.addParam(TextResolver.resolveText(""), pageSize)
        request.addParam(TextResolver.resolveText(""), mode)
        request.addParam(TextResolver.resolveText(""), 1)
        request.send(object : IResponse<Any> {
            override fun onFailure(code: String?, msg: String?) {
                // 请求失败，设置加载状态为 false
                setLoading(false)
            }

            override fun onSuccess(data: Any?) {
                setLoading(false)
                // 请求成功，解析数据并更新 LiveData
                val decryptedData = EncodeUtils.decryptByPublic(data.toString())
                val decodedString = URLDecoder.decode(decryptedData, TextResolver.resolveText(""))
                val themeListData = JSON.parseObject(decodedString, ThemeList::class.java)

                themeListData?.let {
                    // 更新当前页码
                    pageNumber = it.currPage.toLong()
                    // 根据 list 是否为空设置 hasNext
                    it.hasNext = !(it.list.isNullOrEmpty())
                    // 如果有下一页，更新 LiveData
                    if (it.hasNext) {
                        // postValue works from the callback's thread. A null or empty list posts
                        // nothing, so observers keep the previous page.
                        themeLiveData.postValue(it.list)
                    }
                }
            }
        })
    }

    /**
     * 获取筛选 key
     */
    fun getFilterKey(): String {
        return filterKey
    }

    /**
     * 设置筛选 key
     */
    fun setFilterKey(key: String) {
        filterKey = key
    }

    /**
     * 获取分类 ID
     */
    fun getCategoryId(): String {
        return categoryId
    }

    /**
     * 设置分类 ID
     */
    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
    }

    /**
     * 获取播放模式
     */
    fun getMode(): Int {
        return mode
    }

    /**
     * 设置播放模式
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    // 是否正在加载下一页
    private var loadingPage = false

    /**
     * Returns true from the start of getNextPageThemeList until a response callback clears the
     * flag.
     */
    fun isLoading(): Boolean {
        return loadingPage
    }

    /**
     * 设置是否正在加载
     */
    fun setLoading(loading: Boolean) {
        loadingPage = loading
    }
}
