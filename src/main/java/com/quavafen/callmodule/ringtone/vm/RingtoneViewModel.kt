package com.quavafen.callmodule.ringtone.vm

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.media.RingtoneManager
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callshow.TextResolver
import com.xm.ark.encode.EncodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.net.URL
import java.net.URLDecoder

/**
 * 铃声：分类、分页铃声列表、设为系统来电铃声
 */
class RingtoneViewModel(application: Application) : AndroidViewModel(application) {

    private val categories = MutableLiveData<List<CategoryBean>>()
    val ringtones = MutableLiveData<List<ThemeData>>()
    val settingState = MutableLiveData<RingtoneSettingState>()

    private var currentCategoryId = -1
    private var currentPage = 0

    fun categoryList(): LiveData<List<CategoryBean>> = categories

    fun getSettingState(): LiveData<RingtoneSettingState> = settingState

    /** 当前列表所属分类 */
    fun getCurrentIndex(): Int = currentCategoryId

    fun loadCategories() {
        RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")))
            .send(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    val list = try {
                        JSON.parseArray(data?.toString() ?: "", CategoryBean::class.java) ?: emptyList()
                    } catch (e: Exception) {
                        emptyList<CategoryBean>()
                    }
                    categories.postValue(list)
                }

                override fun onFailure(code: String, msg: String) {
                    categories.postValue(emptyList())
                }
            })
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
        RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")))
            .addParam(TextResolver.resolveText(""), categoryId)
            .addParam(TextResolver.resolveText(""), requestPage)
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
                    ringtones.postValue(list)
                }

                override fun onFailure(code: String, msg: String) {
                    ringtones.postValue(emptyList())
                }
            })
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

    /** 下载铃声音频，写入媒体库并设为系统来电铃声 */
    fun setRingtone(position: Int, themeData: ThemeData) {
        viewModelScope.launch(Dispatchers.IO) {
            val app = getApplication<Application>()
            val state = try {
                val file = File(app.getExternalFilesDir(null) ?: app.filesDir, "ringtone_" + themeData.id + ".mp3")
                if (!file.exists() || file.length() == 0L) {
                    URL(themeData.ringUrl).openStream().use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                }
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.TITLE, themeData.songName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
                    put(MediaStore.Audio.Media.IS_RINGTONE, true)
                }
                val uri = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("insert failed")
                app.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
                RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, uri)
                RingtoneSettingState(true, "", position)
            } catch (e: Exception) {
                RingtoneSettingState(false, TextResolver.resolveText(""), position)
            }
            settingState.postValue(state)
        }
    }
}
