// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh, not served by any registry): only what this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns whether the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
