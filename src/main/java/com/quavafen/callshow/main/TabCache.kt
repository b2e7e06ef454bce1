/*
 * Persists the tab list JSON under one key through SpUtils. Reads return an empty string when
 * nothing is stored, and saving skips one resolved text value.
 */
package com.quavafen.callshow.main

import com.quavafen.callshow.TextResolver
import com.obraren.tool.utils.SpUtils

object TabCache {
    private val cacheKey = TextResolver.resolveText("")

    fun getCachedTabs(): String = SpUtils.getString(cacheKey, "")

    fun saveTabs(json: String) {
        if (json == TextResolver.resolveText(""))
            return
        SpUtils.putString(cacheKey, json)
    }

}
