/*
 * Contract for list items that report their view type number through getItemType.
 */
package com.obraren.tool.ui.recylerview;

public interface MultiTypeItem {
	/**
	 * 获取条目类型
	 */
	int getItemType();
}
