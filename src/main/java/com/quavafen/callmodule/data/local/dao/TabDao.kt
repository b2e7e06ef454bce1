/*
 * Stores the top tabs in ObjectBox. The box is taken when the object is first used, so
 * ObjectBox.init must come first.
 */
package com.quavafen.callmodule.data.local.dao

import androidx.annotation.WorkerThread
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.TopTab

object TabDao {

    private val tabBox = ObjectBox.store.boxFor(TopTab::class.java)

    @WorkerThread
    fun getTabList(): List<TopTab> = tabBox.all

    @WorkerThread
    fun putAll(listTab: List<TopTab>) {
        // Seeding happens only into an empty box, so existing tabs are never overwritten.
        if (getTabList().isNotEmpty()) {
            return
        }
        for (tab in listTab) {
            tabBox.put(tab)
        }
    }

}
