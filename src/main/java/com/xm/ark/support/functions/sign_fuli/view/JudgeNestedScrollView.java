/*
 * Extends NestedScrollView so that it takes over a touch stream from its children only for a
 * mainly vertical drag that it can still follow. On each ACTION_DOWN it clears its gesture totals.
 * On each move it compares the summed horizontal and vertical travel, checks the system touch slop
 * and the needScroll flag, and asks whether content can scroll the way the finger moves.
 * needScroll is turned off by callers through setNeedScroll and turned back on by onMeasure
 * whenever the first child's measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    private float lastTouchX, lastTouchY;
    /**
     * Absolute travel summed since the last ACTION_DOWN. For example, moves of (3,5) and then
     * (2,6) give totalDeltaX 5 and totalDeltaY 11, which counts as a vertical gesture.
     */
    private float totalDeltaX, totalDeltaY;
    /**
     * Set in the three-argument constructor, which the other constructors chain to. Vertical
     * travel below this value never causes interception.
     */
    private int touchSlop;
    /**
     * Starts at 0, so the first measure that has a child with non-zero height counts as a change.
     */
    private int lastChildHeight;
    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Totals start again for every gesture, and DOWN still falls through to super, so
                // NestedScrollView records its own start state.
                totalDeltaY = totalDeltaX = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float curX = ev.getX();
                float curY = ev.getY();

                //上翻为正，下翻为负
                float deltaY = curY - lastTouchY;

                totalDeltaX += Math.abs(curX - lastTouchX);
                totalDeltaY += Math.abs(curY - lastTouchY);
                lastTouchX = curX;
                lastTouchY = curY;
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                // Move events return here without reaching super. A downward finger movement
                // (deltaY > 0) is intercepted only if the content can still scroll toward its top,
                // and an upward one only if it can scroll toward its bottom.
                return totalDeltaX < totalDeltaY
                        && totalDeltaY >= touchSlop
                        && needScroll
                        && (canScrollVertically(-1) && deltaY > 0
                        || canScrollVertically(1) && deltaY < 0);
            }
        }
        // DOWN, UP, CANCEL and any other actions go to NestedScrollView's own interception logic.
        boolean bl = super.onInterceptTouchEvent(ev);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");}
        return bl;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            int childHeight = getChildAt(0).getMeasuredHeight();
            // A new content height turns scrolling back on, even if setNeedScroll(false) was
            // called earlier.
            if (childHeight != lastChildHeight) {
                lastChildHeight = childHeight;
                needScroll = true;
            }
        }
        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration conf = ViewConfiguration.get(context.getApplicationContext());
        touchSlop = conf.getScaledTouchSlop();
    }

    /**
     * False stops this view from intercepting moves, but only until a measure pass changes the
     * first child's height.
     */
    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        if(android.os.Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");}
        }
    }
}
