package unnamed;

import androidx.annotation.NonNull;

/**
 *
 * 上拉加载回调
 */

public interface LoadMoreListener {
    void onLoadMore(@NonNull RefreshKit refreshKit);
}
