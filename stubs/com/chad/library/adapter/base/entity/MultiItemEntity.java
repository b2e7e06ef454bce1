// Stand-in for the BRVAH 2.x library (com.chad.library, BaseRecyclerViewAdapterHelper; not served by any registry): only what this app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
