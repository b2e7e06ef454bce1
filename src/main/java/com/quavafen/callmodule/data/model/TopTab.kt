/*
 * Holds a tab record that fastjson fills from JSON, renaming keys like afterIcon and beforeIcon,
 * and that ObjectBox stores.
 */
package com.quavafen.callmodule.data.model

import com.alibaba.fastjson.annotation.JSONField
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox keys rows by entityId, not the JSON id; a put with entityId 0 gets a newly assigned
 * key.
 */
@Entity
data class TopTab(
    @JSONField(name = "id")
    var id: Int = 0,
    var categoryId: String = "",
    @Id var entityId: Long = 0,
    @JSONField(name = "name")
    val tabName: String = "",
    @JSONField(name = "type")
    val tabType: Int = 0,
    val introduce: String = "",
    val backgroundUrl: String = "",
    var isSelect: Boolean = false,
    @JSONField(name = "afterIcon")
    var selecteIcon: String = "",
    @JSONField(name = "beforeIcon")
    var unselecteIcon: String = "",
    @JSONField(name = "afterFontColor")
    val afterFontColor: String = "",
    @JSONField(name = "beforeFontColor")
    val beforeFontColor: String = "",
    var classify: String = "",
)
