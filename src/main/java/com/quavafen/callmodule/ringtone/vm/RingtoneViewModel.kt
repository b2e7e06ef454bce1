package com.quavafen.callmodule.ringtone.vm

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 铃声：分类、分页铃声列表、设为系统来电铃声
 */
class RingtoneViewModel(application: Application) : AndroidViewModel(application) {

    private val categories = MutableLiveData<List<CategoryBean>>()
    val ringtones = MutableLiveData<List<ThemeData>>()
    val settingState = MutableLiveData<RingtoneSettingState>()

    private var currentCategoryId = -1
    private var currentPage = 0
    private var loadJob: Job? = null

    fun categoryList(): LiveData<List<CategoryBean>> = categories

    fun getSettingState(): LiveData<RingtoneSettingState> = settingState

    /** 当前列表所属分类 */
    fun getCurrentIndex(): Int = currentCategoryId

    fun loadCategories() {
        viewModelScope.launch { categories.postValue(ThemeDataRepository().requestRealPageCategory(1)) }
    }

    /**
     * @param page 页码；-1 表示下一页
     */
    fun loadPage(categoryId: Int, page: Int) {
        if (categoryId != currentCategoryId) {
            currentCategoryId = categoryId
            currentPage = 0
        }
        val requestPage = if (page == -1) currentPage + 1 else page
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val list = try {
                withContext(Dispatchers.IO) {
                    ThemeDataRepository().requestRealPageTheme(ThemeRequestData(categoryId, false, requestPage, 18, 1, 1)).list ?: emptyList()
                }
            } catch (e: Exception) {
                emptyList<ThemeData>()
            }
            if (!isActive || categoryId != currentCategoryId) return@launch
            if (list.isNotEmpty()) {
                currentPage = requestPage
            }
            ringtones.postValue(list)
        }
    }

    /** 设置前的准备：停止未完成的设置后再继续 */
    fun prepareSetting(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing) {
            block()
        }
    }

    fun applyRingtone(activity: Activity, block: () -> Unit) {
        prepareSetting(activity, block)
    }

    fun setRingtoneAt(position: Int, themeData: ThemeData) {
        setRingtone(position, themeData)
    }

    /** 下载铃声音频，交给 SystemUtil 设为系统来电铃声 */
    fun setRingtone(position: Int, themeData: ThemeData) {
        viewModelScope.launch(Dispatchers.IO) {
            val app = getApplication<Application>()
            val state = try {
                val file = CallShowRepository().downThemeVideo(themeData.ringUrl,
                    File(app.getExternalFilesDir(null) ?: app.filesDir, "ringtone_" + themeData.id + ".mp3").path).first()!!
                val set = SystemUtil.setSystemRingtone(app, file.absolutePath)
                RingtoneSettingState(set, if (set) "" else TextResolver.resolveText(""), position)
            } catch (e: Exception) {
                RingtoneSettingState(false, TextResolver.resolveText(""), position)
            }
            settingState.postValue(state)
        }
    }
}
