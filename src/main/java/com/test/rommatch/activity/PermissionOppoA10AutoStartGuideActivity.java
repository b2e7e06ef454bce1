/*
 * Shows an animated guide in which a finger image sweeps over two Switch views and turns them on,
 * in a loop that runs until the activity is destroyed. onCreate binds the views, styles the tip
 * text and switches from RomPermissionManager's config code, posts a
 * PermissionOppoTaskToFrontRunnable with the task id, then calls startFingerAnimation. That method
 * builds one AnimatorSet on first use and restarts it on later calls. The set's end listener turns
 * on switch2 and hands animator2 to postAnimationStep; the listener passed along turns on switch3,
 * posts a ResetSwitchesRunnable after 1000 ms and re-enters startFingerAnimation after 2000 ms.
 * The handler, the set and the animators list are shared state that onDestroy tears down.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.activity.OppoStartTextSetter;
import com.test.rommatch.activity.PermissionOppoTaskToFrontRunnable;
import com.test.rommatch.activity.ResetSwitchesRunnable;
import com.test.rommatch.activity.SceneSdkWebUtils;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoProvider;
import unnamed.EventTracker;

public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {
    private TextView tipsText1;
    public static final int ZERO = 0;
    ImageView guideFinger;
    Switch switch2;
    Switch switch3;
    private AnimatorSet animatorSet;
    /**
     * Holds every ObjectAnimator built for the finger, including animator2, which is never added
     * to the set, so onDestroy can strip listeners from each one and cancel it; 10 is only the
     * initial capacity.
     */
    private final List<ObjectAnimator> animators = new ArrayList(10);

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, and
     * every delayed step goes through it, so a single removeCallbacksAndMessages(null) in
     * onDestroy drops them all.
     */
    private Handler handler = new Handler();

    /**
     * Translation is cleared before each run so every loop starts from the same place. The set and
     * its animators are built only while animatorSet is null, so repeated calls reuse one set and
     * never attach a second listener.
     */
    private void startFingerAnimation() {
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            // This animator and the next run together for 600 ms on properties named through
            // TextResolver: one goes from EventTracker.dp2px(10) to 0, the other from minus
            // EventTracker.dp2px(100) to ZERO.
            final ObjectAnimator animator1_1 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), EventTracker.dp2px(10), 0);
            animator1_1.setDuration(600);
            animators.add(animator1_1);
            final ObjectAnimator animator1_2 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), -EventTracker.dp2px(100), ZERO);
            animator1_2.setDuration(600);
            animators.add(animator1_2);
            // animator2 goes from ZERO to EventTracker.dp2px(50) over 500 ms; it is kept out of
            // the set and only reaches postAnimationStep after the first pair has ended.
            final ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), ZERO, EventTracker.dp2px(50));
            animator2.setDuration(500);
            animators.add(animator2);
            animatorSet.play(animator1_1).with(animator1_2);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideFinger.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the set ends, switch2 goes on first, and the second step is queued 200
                    // ms later.
                    switch2.setChecked(true);
                    postAnimationStep(PermissionOppoA10AutoStartGuideActivity.this, animator2, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            switch3.setChecked(true);
                            // Both delays count from the moment switch3 turns on: the
                            // ResetSwitchesRunnable runs at 1000 ms and the next loop starts at
                            // 2000 ms.
                            handler.postDelayed(new ResetSwitchesRunnable(PermissionOppoA10AutoStartGuideActivity.this), 1000);
                            handler.postDelayed(() -> startFingerAnimation(), 2000);
                        }
                    });
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                }
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Static helper that reaches the activity's private handler and posts a SceneSdkWebUtils built
     * from the animator and listener with a 200 ms delay; the step is dropped if onDestroy clears
     * the handler first.
     */
    static void postAnimationStep(PermissionOppoA10AutoStartGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        activity.handler.postDelayed(new SceneSdkWebUtils(animator, listener), 200);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Any view wired to this handler closes the guide; the click is reported to SensorsData
        // only after finish has been called.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_oppo_a11_autostart_guide);
        int selfTaskId = getTaskId();
        // The task id is read here and passed along with the activity. The runnable goes through
        // the shared handler 500 ms after creation, so onDestroy cancels it if the guide closes
        // first.
        handler.postDelayed(new PermissionOppoTaskToFrontRunnable(this, selfTaskId), 500);

        TextView tipsText0 = findViewById(R.id.tips_tv2);
        AppInfoProvider.forView(tipsText0).apply(new OppoStartTextSetter(this));

        tipsText1 = findViewById(R.id.tips_tv1);
        SpannableString spannableString2 = new SpannableString(TextResolver.resolveText(""));
        // Colors characters 4 to 7 (the end index 8 is exclusive) with the config code's highlight
        // color. The resolved text must be at least 8 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString2.setSpan(new ForegroundColorSpan(EventTracker.getHighlightColor(RomPermissionManager.getInstance().getConfigCode())), 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText1.setText(spannableString2);

        guideFinger = findViewById(R.id.guide_finger);
        guideFinger.setImageResource(EventTracker.getFingerImageRes(RomPermissionManager.getInstance().getConfigCode()));

        switch2 = findViewById(R.id.switch_btn_2);
        // Each switch gets four colors parsed from resolved strings; Color.parseColor throws
        // IllegalArgumentException on any string it cannot parse.
        switch2.setColors(Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")));

        switch3 = findViewById(R.id.switch_btn_3);
        switch3.setColors(Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")));

        // Called last, once guideFinger, switch2 and switch3 are bound, because the animation and
        // its listeners touch all three.
        startFingerAnimation();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending step, including a queued restart of the loop.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancelling a running AnimatorSet also
            // fires onAnimationEnd. That callback would turn on switch2 and queue a new step after
            // the handler has just been cleared.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        super.onDestroy();
    }
}
