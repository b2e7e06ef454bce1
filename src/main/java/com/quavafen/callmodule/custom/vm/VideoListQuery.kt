/*
 * Reads video entries from external MediaStore storage and posts them to the view model as
 * VideoInfo objects. The projection, selection, arguments and sort order are resolved text passed
 * straight to the content resolver. Five columns are then looked up by name on the returned
 * cursor. Any exception, including a missing column, yields an empty list instead.
 */
package com.quavafen.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore
import com.quavafen.callmodule.data.model.VideoInfo
import com.quavafen.callshow.TextResolver

// 查询视频列表
private fun queryVideoList(
    context: Context,
    model: CustomViewModel
) {
    val list = mutableListOf<VideoInfo>()
    val projection = arrayOf(
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),

        )
    val selection = TextResolver.resolveText("")

    val selectionArgs = arrayOf(
        TextResolver.resolveText(""),
        TextResolver.resolveText(""),
        TextResolver.resolveText("")
    )

    val orderBy = TextResolver.resolveText("")

    // If query returns null, the use block is skipped and videoList receives no value at all.
    try {
        context.contentResolver
            .query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                orderBy
            )?.use { cursor ->
                val idColumn =
                    cursor.getColumnIndexOrThrow(TextResolver.resolveText(""))
                val nameColumn =
                    cursor.getColumnIndexOrThrow(TextResolver.resolveText(""))
                val dataColumn =
                    cursor.getColumnIndexOrThrow(TextResolver.resolveText(""))
                val sizeColumn =
                    cursor.getColumnIndexOrThrow(TextResolver.resolveText(""))
                val durationColumn =
                    cursor.getColumnIndexOrThrow(TextResolver.resolveText(""))
                // Each row becomes one VideoInfo, and a cursor with no rows posts an empty list.
                while (cursor.moveToNext()) {
                    val video = VideoInfo()
                    video.id = cursor.getInt(idColumn)
                    video.title = cursor.getString(nameColumn)
                    video.path = cursor.getString(dataColumn)
                    video.size = cursor.getLong(sizeColumn)
                    video.duration = cursor.getLong(durationColumn)
                    list.add(video)
                }
                cursor.close()
                // postValue lets this run off the main thread, and observers receive only the
                // latest posted list.
                model.videoList.postValue(list)

            }
    } catch (e: Exception) {
        // On failure a fresh empty list is posted, so observers still get an update.
        model.videoList.postValue(ArrayList())
    }

}
