/*
 * Handles the network reply for the theme list. A failure or a null body posts an empty list to
 * the view model's canlendarThemes. Otherwise the body is decrypted, URL-decoded and parsed as a
 * ThemeList, the raw body and the current time are stored on the view model, and the items are
 * posted with a random heat value.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.TextResolver
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.util.Random

class PlaylistResponseCallback(private val viewModel: DailySpecialSongViewModel) : IResponse<Any> {

    override fun onFailure(code: String?, msg: String?) {
        viewModel.canlendarThemes.postValue(ArrayList<ThemeData>())
    }

    override fun onSuccess(reponse: Any?) {
        if (reponse == null) {
            viewModel.canlendarThemes.postValue(ArrayList<ThemeData>())
        } else {
            val response = JSON.parseObject(
                java.net.URLDecoder.decode(
                    EncodeUtils.decryptByPublic(
                        reponse.toString()
                    ), TextResolver.resolveText("")
                ), ThemeList::class.java
            )
            // The raw, still-encoded body is stored here, not the parsed ThemeList.
            viewModel.currentResponseData = reponse.toString();
            viewModel.lastRequestTime = System.currentTimeMillis();

            viewModel.canlendarThemes.postValue(response.list.map { theme ->
                theme.ringtoneHot = Random().nextInt(60) + 30
                theme
            })
        }
    }

}
