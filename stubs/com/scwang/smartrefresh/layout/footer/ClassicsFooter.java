// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh, not served by any registry): only what this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/** A footer that shows the load-more state as a line of text. */
public class ClassicsFooter extends ClassicsAbstract implements RefreshFooter {
    /**
     * Once this is true it stays true until setNoMoreData(false), and every later state change and
     * finish leaves the title alone.
     */
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText.setText("Pull up to load more");
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Setting false only clears the flag and leaves "No more data" on screen until the next
        // state change. The library's footer puts the pull-up text back at once.
        this.noMoreData = noMoreData;
        if (noMoreData) {
            mTitleText.setText("No more data");
        }
        return true;
    }

    /**
     * When noMoreData is set, this stub still returns 500. The library's footer returns 0 in that
     * case and only uses the finish duration when there is more data.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            mTitleText.setText(success ? "Load finished" : "Load failed");
        }
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText("Pull up to load more");
                break;
            case ReleaseToLoad:
                mTitleText.setText("Release to load more");
                break;
            case Loading:
                mTitleText.setText("Loading...");
                break;
            default:
                break;
        }
    }
}
