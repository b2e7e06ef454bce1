package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.TextResolver

/**
 * 专题列表
 */
class SubjectListViewModel : ViewModel() {

    private val subjectList = MutableLiveData<List<CategoryBean>>()

    fun getSubjectList(): LiveData<List<CategoryBean>> = subjectList

    fun requestSubjectList() {
        RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")))
            .send(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    val list = try {
                        JSON.parseArray(data?.toString() ?: "", CategoryBean::class.java) ?: emptyList()
                    } catch (e: Exception) {
                        emptyList<CategoryBean>()
                    }
                    subjectList.postValue(list)
                }

                override fun onFailure(code: String, msg: String) {
                    subjectList.postValue(emptyList())
                }
            })
    }
}
