/*
 * Immutable request payload holding a category id, a new-user flag, paging values and two type
 * codes.
 */
package com.quavafen.callmodule.repository

import androidx.annotation.Keep

@Keep
data class ThemeRequestData(
        val categoryId: Int,
        val newUser: Boolean,
        val pageNum: Int,
        val pageSize: Int,
        val type: Int,
        val pageType: Int
)
