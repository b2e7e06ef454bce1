/*
 * Reads and writes ThemeData rows in the shared ObjectBox store, each lookup building a query on
 * one or two ThemeData_ properties. Paged category lists are replaced wholesale: the stored rows
 * for a classifyId and page are deleted, then the new list is inserted, with the current theme
 * swapped in for a matching video. Likes are toggled on the entity, then kept or deleted depending
 * on whether it is the current theme, and mirrored in ThemeFileManager.themeList.
 */
package com.quavafen.callmodule.data.local.dao

import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.TextResolver
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryBuilder.StringOrder
import unnamed.ThemeFileManager

object ThemeDao {
    /**
     * Taken once when the object is first used, so ObjectBox.init must have run by then.
     */
    private val box = ObjectBox.store.boxFor(ThemeData::class.java)
    // 联系人有的视频列表
    fun getContactThemeList(): List<ThemeData> {
        val builder = box.query()
        builder.equal(ThemeData_.isTheme, true)
        val query = builder.build()
        return query.find()
    }

    /**
     * @param phoneNumber 根据联系人的手机号，获取当前联系人的视频信息，如果当前手机号在不存在或者手机号为空则返回null
     * phoneNumber： 联系人手机号
     * @result 根据联系人的手机号，查询当前联系人的视频信息，如果当前手机号在不存在，或者手机号为空则返回null
     * return 当前联系人的手机视频信息或者null
     */
    @JvmStatic
    fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
        var builder: QueryBuilder<ThemeData>?
        var data: ThemeData? = null
        // A null or empty number skips the query and returns null, and the match ignores case.
        if (!phoneNumber.isNullOrEmpty()) {
            builder = box.query()
            builder.equal(
                ThemeData_.phoneNumber, phoneNumber!!, StringOrder.CASE_INSENSITIVE
            )
            val query = builder.build()
            data = query.findFirst()
        }
        return data
    }

    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        val builder = box.query()
        builder.equal(ThemeData_.isCurrentTheme, true)
        val query = builder.build()
        val themeData = query.findFirst()
        return themeData
    }

    suspend fun getLikeThemeList(): List<ThemeData> {
        val builder = themeDataBox.query()
        builder.equal(ThemeData_.isLike, true)
        val query = builder.build()
        return query.find()
    }

    val themeDataBox: Box<ThemeData>
        get() = box

    // 如果所有联系人视频list为空，则表明没有设置过视频
    fun hasSetTheme(): Boolean {
        return getContactThemeList().isNotEmpty()
    }

    fun put(data: ThemeData): Long {
        return box.put(data)
    }

    /**
     * 根据类别的Id和页号来删除数据库的数据
     */
    fun removeClassThemeByPage(classifyId: String, page: Long): Long {
        val builder = box.query()
        builder.equal(
            ThemeData_.classifyId, classifyId!!, StringOrder.CASE_INSENSITIVE
        )
        builder.equal(ThemeData_.currentPage, page)
        val query = builder.build()
        // Returns the number of rows deleted, which is zero when the page was not stored.
        return query.remove()
    }

    /**
     * 根据分类Id和页号来T添加
     */
    fun putClassTheme(list: List<ThemeData>, classifyId: String, page: Long) {

        /**
         * 检查现在是否在setting视频
         */
        val currentSettingTheme = getCurrentSettingTheme()
        // Copying leaves the caller's list unchanged while one element may be swapped for the
        // stored current theme.
        val copyData = list.toMutableList()
        if (currentSettingTheme != null) {
            /**
             * 如果在需要检查这一页的视频里面是否有当前设置的视频
             * 如果有需要修改为当前设置的视频
             */
            var findReplacePosition = -1
            // There is no break, so the last match wins: with matches at indexes 1 and 4, index 4
            // gets the current theme.
            for ((i, themeData) in list.withIndex()) {
                if (themeData.videoUrl == currentSettingTheme.videoUrl) {
                    findReplacePosition = i
                }
            }
            if (findReplacePosition != -1) {
                copyData[findReplacePosition] = currentSettingTheme
            }
        }
        val builder = box.query()
        builder.equal(
            ThemeData_.classifyId, classifyId!!, StringOrder.CASE_INSENSITIVE
        )
        builder.equal(ThemeData_.currentPage, page)
        val query = builder.build()
        // The old rows for this page are deleted first, so rows left out of the new list do not
        // linger.
        query.remove()
        for (themeData in copyData) {
            themeData!!.classifyId = (classifyId)
            themeData.currentPage = (page)
            // A missing advertisement or redirect id is stored as an empty string.
            themeData.adId =
                (if (themeData.advertisement?.redirectId == null) "" else themeData!!.advertisement?.redirectId)!!
            themeDataBox.put(themeData)
        }
    }

    fun remove(data: ThemeData): Boolean {
        return box.remove(data)
    }

    fun getClassThemeByPage(classifyId: String, page: Long): List<ThemeData> {
        val builder = box.query()
        builder.equal(ThemeData_.classifyId, classifyId, StringOrder.CASE_INSENSITIVE)
        builder.equal(ThemeData_.currentPage, page)
        val query = builder.build()
        return query.find()
    }

    suspend fun addLike(data: ThemeData) {
        // Flips the like flag and moves the count by one, so a liked theme with likeCount 5
        // becomes unliked with 4.
        data.isLike = !data.isLike
        val tagLikeCount: Int =
            if (!data.isLike) -1 else 1
        data.likeCount += tagLikeCount
        if (data.isLike) {
            ThemeShowViewModel.trackEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), data.id)
            themeDataBox.put(data)
        } else if (data.isCurrentTheme) {
            themeDataBox.put(data)
        } else if (data.entityId > 0L) {
            themeDataBox.remove(data)
        }
        val themeList = ThemeFileManager.themeList
        // The in-memory list follows the toggle: the theme is dropped if present and added
        // otherwise.
        if (themeList.contains(data)) {
            themeList.remove(data)
        } else {
            themeList.add(data)
        }
    }

    suspend fun cancelLike(id: String) {
        val builderCache = themeDataBox.query()
        builderCache.equal(ThemeData_.id, id, StringOrder.CASE_INSENSITIVE)
        val built = builderCache.build()
        // An unknown id returns without changes, and the id match ignores case.
        val dataCache = built.findFirst() ?: return
        // The current theme stays stored with its like cleared, and any other row is deleted.
        if (dataCache.isCurrentTheme) {
            dataCache.isLike = false
            themeDataBox.put(dataCache)
        } else {
            themeDataBox.remove(dataCache)
        }
    }

    fun cancelLike(themeData: ThemeData) {
        // Unlike cancelLike(id), this keeps the row and leaves likeCount and themeList untouched.
        themeData.isLike = false
        box.put(themeData)
    }

    suspend fun addLike(data: List<ThemeData>) {
        // Each theme is stored as given, without toggling isLike or changing likeCount.
        for (themeData in data) {
            themeDataBox.put(themeData)
        }
    }
}
