/*
 * Feeds a theme list screen: categories are fetched into one LiveData, and themes for a category
 * are fetched page by page into another. Each theme load posts only that page, never an
 * accumulated list, so the observer decides whether to replace or append. currentPage records the
 * last page that returned items and drives the next-page request.
 */
package com.quavafen.callmodule.fakepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
        viewModelScope.launch { categoryLiveData.postValue(ThemeDataRepository().requestRealPageCategory(1)) }
    }

    /**
     * @param page 页码；-1 表示下一页
     */
    fun loadThemes(categoryId: Int, page: Int, type: Int) {
        // A page of -1 means the next page: with currentPage 3 it requests 4. Any other value is
        // used as given.
        val requestPage = if (page == -1) currentPage + 1 else page
        viewModelScope.launch(Dispatchers.IO) {
            val list = try {
                ThemeDataRepository().requestRealPageTheme(ThemeRequestData(categoryId, false, requestPage, 18, type, 1)).list ?: emptyList()
            } catch (e: Exception) {
                emptyList<ThemeData>()
            }
            // An empty or failed page leaves currentPage unchanged, so the next -1 request asks
            // for the same page number again.
            if (list.isNotEmpty()) {
                currentPage = requestPage
            }
            themeLiveData.postValue(list)
        }
    }
}
