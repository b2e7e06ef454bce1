package com.quavafen.callmodule.fakepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.TextResolver
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder

/**
 * 来电秀列表页：先取分类，再按分类分页取主题
 */
class FakeCallShowListViewModel : ViewModel() {

    private val categoryLiveData = MutableLiveData<List<CategoryBean>>()
    private val themeLiveData = MutableLiveData<List<ThemeData>>()
    private var currentPage = 1

    fun getCategoryLiveData(): LiveData<List<CategoryBean>> = categoryLiveData

    fun getThemeLiveData(): LiveData<List<ThemeData>> = themeLiveData

    fun getCurrentPage(): Int = currentPage

    fun loadCategories() {
        RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")))
            .send(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    val list = try {
                        JSON.parseArray(data?.toString() ?: "", CategoryBean::class.java) ?: emptyList()
                    } catch (e: Exception) {
                        emptyList<CategoryBean>()
                    }
                    categoryLiveData.postValue(list)
                }

                override fun onFailure(code: String, msg: String) {
                    categoryLiveData.postValue(emptyList())
                }
            })
    }

    /**
     * @param page 页码；-1 表示下一页
     */
    fun loadThemes(categoryId: Int, page: Int, type: Int) {
        val requestPage = if (page == -1) currentPage + 1 else page
        RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")))
            .addParam(TextResolver.resolveText(""), categoryId)
            .addParam(TextResolver.resolveText(""), requestPage)
            .addParam(TextResolver.resolveText(""), type)
            .send(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    val list = try {
                        val decoded = URLDecoder.decode(
                            EncodeUtils.decryptByPublic(data.toString()), TextResolver.resolveText("")
                        )
                        JSON.parseObject(decoded, ThemeList::class.java)?.list ?: emptyList()
                    } catch (e: Exception) {
                        emptyList<ThemeData>()
                    }
                    if (list.isNotEmpty()) {
                        currentPage = requestPage
                    }
                    themeLiveData.postValue(list)
                }

                override fun onFailure(code: String, msg: String) {
                    themeLiveData.postValue(emptyList())
                }
            })
    }
}
