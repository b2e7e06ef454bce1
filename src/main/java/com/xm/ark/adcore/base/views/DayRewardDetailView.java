/*
 * Floating view that counts an extra reward and a coin total up from start values to target values
 * over 700 ms, and can flip to face front or back. updateCoins stores both ranges in fields and
 * starts a single shared animator. The animator's update listener re-reads those fields on every
 * frame, so values passed while it runs take effect in the same run. The text views are looked up
 * once in the two-argument constructor, which the one-argument constructor delegates to.
 */
package com.xm.ark.adcore.base.views;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.ark.R;

public class DayRewardDetailView extends RelativeLayout {
    private int curRewardCoin;
    private int curTotalCoin;
    private IntEvaluator evaluator = new IntEvaluator();
    private TextView extraRewardText;
    private TextView totalCoinText;
    private ValueAnimator animator;
    private View detailTextLayout;

    public interface AnimListener {

    }

    public DayRewardDetailView(Context context) {
        this(context, null);
    }

    public int getCurRewardCoin() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return curRewardCoin;
    }

    public int getCurTotalCoin() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return curTotalCoin;
    }

    public void setCurTotalCoin(int curTotalCoin) {
        this.curTotalCoin = curTotalCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    AnimListener animListener;

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Inflates the layout into this view itself (attach is true), so the findViewById lookups
     * below find its children.
     */
    public DayRewardDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_detail_float_layout, this,
                true);
        extraRewardText = findViewById(R.id.extra_reward);
        totalCoinText = findViewById(R.id.total_coin);
        detailTextLayout = findViewById(R.id.detail_text_layout);
    }

    /**
     * Start values of the current count. They are kept in fields rather than captured so that the
     * single update listener always uses the latest call's values.
     */
    private int fromExtraReward;
    private int fromTotalCoin;

    public void updateCoins(int fromExtraReward, int curRewardCoin, int fromTotalCoin, int
            curTotalCoin) {
        this.curRewardCoin = curRewardCoin;
        this.curTotalCoin = curTotalCoin;
        this.fromExtraReward = fromExtraReward;
        this.fromTotalCoin = fromTotalCoin;
        // The animator and its listeners are built only on the first call and reused afterwards,
        // so listeners are never added twice.
        if (animator == null) {
            animator = ObjectAnimator.ofInt(0, 1);
            animator.setDuration(700);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                float ratio = animation.getAnimatedFraction();
                // IntEvaluator returns start plus fraction times (end minus start), truncated to
                // int. For example, fraction 0.5 from 10 to 30 gives 10 + 0.5 * 20 = 20.
                int reward = evaluator.evaluate(ratio, this.fromExtraReward, this.curRewardCoin);
                extraRewardText.setText(String.valueOf(reward));

                int total = evaluator.evaluate(ratio, this.fromTotalCoin, this.curTotalCoin);
                totalCoinText.setText(String.valueOf(total));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            animator.addListener(new DetailAnimatorListener(this));
        }
        // A running animation is not restarted: it keeps its elapsed fraction and moves toward the
        // new targets. A finished animation starts again from fraction 0.
        if (!animator.isRunning()) {
            animator.start();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The inner text layout gets the same angle as the whole view. When flipped to 180, its
     * rotation counters the parent's, so the text is not shown mirrored.
     */
    public void flip(boolean front) {
        if (front) {
            setRotationY(0);
            detailTextLayout.setRotationY(0);
        } else {
            setRotationY(180);
            detailTextLayout.setRotationY(180);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
