/*
 * A callback invoked when the user pulls up to load more in a SmartRefresh layout; it receives
 * that layout.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import androidx.annotation.NonNull;

/**
 *
 * 上拉加载回调
 */

public interface LoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshKit);
}
