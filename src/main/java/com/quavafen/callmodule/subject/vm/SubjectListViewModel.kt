package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.repository.ThemeDataRepository
import kotlinx.coroutines.launch

/**
 * 专题列表
 */
class SubjectListViewModel : ViewModel() {

    private val subjectList = MutableLiveData<List<CategoryBean>>()

    fun getSubjectList(): LiveData<List<CategoryBean>> = subjectList

    fun requestSubjectList() {
        viewModelScope.launch { subjectList.postValue(ThemeDataRepository().requestRealPageCategory(1)) }
    }
}
