/*
 * Requests the song list for a category. The response goes to PlaylistResponseCallback, which
 * receives this view model. songList is a read-only view of the same canlendarThemes LiveData.
 * loadSongs itself never writes currentResponseData or lastRequestTime.
 */
package com.quavafen.callmodule.ringtone.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obraren.tool.network.RequestParams
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.TextResolver

/**
 * 每日推荐歌单：按分类请求歌单，结果由 PlaylistResponseCallback 写入
 */
class DailySpecialSongViewModel : ViewModel() {

    val canlendarThemes = MutableLiveData<List<ThemeData>>()

    val songList: LiveData<List<ThemeData>>
        get() = canlendarThemes

    /** 上次请求返回的原始数据与时间 */
    var currentResponseData: String? = null
    var lastRequestTime: Long = 0L

    fun loadSongs(categoryId: Int) {
        RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")))
            .addParam(TextResolver.resolveText(""), categoryId)
            .send(PlaylistResponseCallback(this))
    }
}
