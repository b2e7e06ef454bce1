// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh, not served by any registry): only what this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout that holds one content view, with a header shown when the content is pulled down past its top
 * (refresh) and a footer shown when it is pulled up past its end (load more).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContentView;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    /** Current pull offset: positive while the header shows, negative while the footer shows. */
    private int mSpinner;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final RefreshKernelImpl mKernel = new RefreshKernelImpl();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (mContentView == null && !isHeaderOrFooter(child)) {
            mContentView = child;
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (mRefreshHeader != null && mRefreshHeader.getView() == child)
                || (mRefreshFooter != null && mRefreshFooter.getView() == child);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onInitialized(mKernel, header.getView().getMeasuredHeight(), 0);
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onInitialized(mKernel, footer.getView().getMeasuredHeight(), 0);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            // The header waits only for the delay onFinish returns and then snaps straight back to
            // zero, whereas the library animates it closed; onFinish always gets success true,
            // since finishRefresh here takes no success flag.
            postDelayed(this::reset, Math.max(delay, 0));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            int delay = mRefreshFooter != null ? mRefreshFooter.onFinish(this, true) : 0;
            setState(RefreshState.LoadFinish);
            postDelayed(this::reset, Math.max(delay, 0));
        }
        return this;
    }

    /**
     * The header opens to its full height in one step and onRefresh runs at once, while the
     * SmartRefreshLayout library animates the header open before it reports the refresh.
     */
    private void startRefresh() {
        setState(RefreshState.Refreshing);
        int height = headerHeight();
        moveSpinner(height, false);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, height, height);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        int height = footerHeight();
        moveSpinner(-height, false);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, height, height);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        moveSpinner(0, false);
        setState(RefreshState.None);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = mState;
        if (oldState == newState) {
            return;
        }
        mState = newState;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, newState);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, newState);
        }
    }

    private int headerHeight() {
        return mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (spinner > 0 && mRefreshHeader != null) {
            int height = headerHeight();
            mRefreshHeader.onMoving(dragging, height == 0 ? 0f : spinner / (float) height, spinner, height, height * 2);
        } else if (spinner < 0 && mRefreshFooter != null) {
            int height = footerHeight();
            mRefreshFooter.onMoving(dragging, height == 0 ? 0f : -spinner / (float) height, -spinner, height,
                    height * 2);
        }
        requestLayout();
    }

    private boolean canPullDown() {
        return mEnableRefresh && mRefreshHeader != null && mState == RefreshState.None
                && (mContentView == null || !mContentView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mEnableLoadMore && mRefreshFooter != null && mState == RefreshState.None
                && (mContentView == null || !mContentView.canScrollVertically(1));
    }

    /**
     * Only direct touch drags are handled here; the library also takes part in nested scrolling as
     * a NestedScrollingParent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                // The pull is half the finger travel and grows without limit, so a 300 px drag
                // gives an offset of 150; the library slows the pull once it passes the header
                // height.
                int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                if (offset > 0 && (mDragging || canPullDown()) && mRefreshHeader != null) {
                    mDragging = true;
                    setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveSpinner(offset, true);
                } else if (offset < 0 && (mDragging || canPullUp()) && mRefreshFooter != null) {
                    mDragging = true;
                    setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveSpinner(offset, true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    mRefreshHeader.onReleased(this, headerHeight(), headerHeight() * 2);
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    mRefreshFooter.onReleased(this, footerHeight(), footerHeight() * 2);
                    startLoadMore();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    reset();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isHeaderOrFooter(child)) {
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                int headerTop = top + mSpinner - h;
                child.layout(left, headerTop, left + w, headerTop + h);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                int footerTop = bottom + mSpinner;
                child.layout(left, footerTop, left + w, footerTop + h);
            } else {
                child.layout(left, top + mSpinner, left + w, top + mSpinner + h);
            }
        }
    }

    /** What the layout hands its header and footer. */
    public class RefreshKernelImpl implements RefreshKernel {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    }
}
