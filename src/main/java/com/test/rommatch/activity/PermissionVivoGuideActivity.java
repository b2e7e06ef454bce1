/*
 * Shows a screen that guides the user through turning on a permission, with the app's name and
 * icon, a decorative switch, and a pointer that moves across four dashed step markers. One second
 * after onCreate, startCountDown starts a ten-second VivoCountDownTimer and calls advanceStep.
 * Each advanceStep increments stepIndex, moves animationView down, shows one marker and runs a
 * shared one-second AnimatorSet on clickView. When that set ends, startFadeOutAnimation animates
 * animationView, and the attached VivoFadeListener is notified. Both tappable views finish the
 * activity, and finish schedules a guide with the permission name.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.util.RomUtils2;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AppInfoUtils;

public class PermissionVivoGuideActivity extends AppCompatActivity {

    /**
     * Package-private so VivoCountDownTimer can write the remaining time into it and re-enable it
     * when the countdown ends.
     */
    TextView countDownText;
    private TextView permissionNameText;
    private TextView stepThreeText;
    private TextView setButton;
    private Switch permissionSwitch;
    private TextView appNameText;
    private ImageView appIconView;
    private CountDownTimer countDownTimer;
    /**
     * Counts the steps already shown. advanceStep increments it before use, so the first call
     * gives 1, and once the value exceeds 3 no further step is shown.
     */
    private int stepIndex = 0;
    private ObjectAnimator fadeAnimator;
    /**
     * Holds the three animators inside stepAnimatorSet so onDestroy can detach and cancel each
     * one. The capacity of 10 is only an initial size.
     */
    private List<ObjectAnimator> stepAnimators = new ArrayList<>(10);//步骤动画
    /**
     * Built lazily on the first advanceStep and then reused for every later step.
     */
    private AnimatorSet stepAnimatorSet;
    /**
     * Equal to the starting value of stepIndex.
     */
    public static final int INITIAL_STEP = 0;
    /**
     * Created with the looper of the thread that constructs the activity, so posted work runs on
     * the UI thread. onDestroy removes everything still queued here.
     */
    private Handler handler = new Handler();
    private View animationView;
    private View clickView;
    private TextView stepFourText;
    private View dashStep1;
    private View dashStep2;
    private View dashStep3;
    private View dashStep4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);
        //延时将任务移回前台
        if (RomUtils2.isFourthRom()) {
            // The task id is captured before posting so the delayed runnable targets this
            // activity's task.
            int taskId = getTaskId();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        ActivityManager activityManager = (ActivityManager) getSystemService(TextResolver.resolveText("TFJCXERZTEE="));
                        activityManager.moveTaskToFront(taskId, 0);
                    } catch (Exception e) {
                    }
                }
            }, 500);
        }
        stepThreeText = findViewById(R.id.tv_step_3);
        permissionNameText = findViewById(R.id.tv_permission_name);
        stepFourText = findViewById(R.id.tv_step_4);
        // The app's own name and icon are looked up by its package name and placed in the mock
        // settings row and in the step-four text.
        String appName = AppInfoUtils.getAppName(this, getPackageName());
        // The step-four format receives the app name as its only argument.
        stepFourText.setText(String.format(TextResolver.resolveText(""), appName));
        appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(appName);
        this.appIconView = (ImageView) this.findViewById(R.id.iv_app_icon);
        Drawable appIcon = AppInfoUtils.getAppIcon(this, getPackageName());
        appIconView.setImageDrawable(appIcon);
        permissionSwitch = findViewById(R.id.switch_btn);
        // Four parsed colors style the decorative Switch, which is shown already checked.
        permissionSwitch.setColors(Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")));
        permissionSwitch.setChecked(true);
        setButton = findViewById(R.id.btn_set);
        // Both the set button and the countdown text route to onClick, which finishes the
        // activity.
        setButton.setOnClickListener(this::onClick);
        countDownText = findViewById(R.id.tv_count_down);
        // Stays disabled until VivoCountDownTimer.onFinish enables it, so the countdown text
        // cannot be tapped while counting.
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);
        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);
        animationView = findViewById(R.id.animation_view);
        findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);
        // Posted through the handler so onDestroy can drop it if the activity is destroyed within
        // that first second.
        handler.postDelayed(this::startCountDown, 1000);
        Intent intent = getIntent();
        // The permission name is optional. If the extra is missing or empty, the layout's default
        // texts stay, and finish later passes whatever permissionNameText shows.
        if (intent != null) {
            String permissionName = intent.getStringExtra(TextResolver.resolveText(""));
            if (!TextUtils.isEmpty(permissionName)) {
                stepThreeText.setText(String.format(TextResolver.resolveText(""), permissionName));
                permissionNameText.setText(permissionName);
            }
        }
    }

    /**
     * Finishes first, then reports the tapped view to SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Every exit through finish, including onClick, schedules the guide with the permission name
     * currently displayed before the activity actually finishes.
     */
    @Override
    public void finish() {
        GuideToastHelper.scheduleGuide(permissionNameText.getText(), true);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message, so neither the delayed task
        // move nor startCountDown can run after destruction.
        handler.removeCallbacksAndMessages(null);
        // The set is cancelled and its listener detached, then nulled so no reference to it
        // remains.
        if (this.stepAnimatorSet != null) {
            this.stepAnimatorSet.cancel();
            this.stepAnimatorSet.removeAllListeners();
            this.stepAnimatorSet = null;
        }
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
            this.fadeAnimator.removeAllListeners();
            this.fadeAnimator = null;
        }
        // The step animators are detached and cancelled one by one, then the list is emptied so
        // none are handled twice.
        if (!this.stepAnimators.isEmpty()) {
            for (ObjectAnimator objectAnimator : this.stepAnimators) {
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }
            this.stepAnimators.clear();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        super.onDestroy();
    }

    /**
     * The timer is created once, with 10000 ms in total and 500 ms ticks; start restarts it from
     * the full duration. The first step is shown right away.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new VivoCountDownTimer(this, 10000, 500);
        }
        this.countDownTimer.start();
        this.advanceStep();
    }

    /**
     * Package-private so other classes in the package can trigger the next step. Example: calls
     * one to four set stepIndex to 1, 2, 3 and 4, and a fifth call sees 4 > 3 and only stops the
     * animations.
     */
    final void advanceStep() {
        // In the final state, running animations are cancelled and clickView and animationView are
        // reset to alpha and scale 1, so the pointer rests in full view.
        if (this.stepIndex > 3) {
            if (this.stepAnimatorSet != null) {
                this.stepAnimatorSet.cancel();
            }
            if (this.fadeAnimator != null) {
                this.fadeAnimator.cancel();
            }

            this.clickView.setAlpha(1.0F);
            this.clickView.setScaleX(1.0F);
            this.clickView.setScaleY(1.0F);
            this.animationView.setAlpha(1.0F);
        } else {
            // Pre-increment, so the first call yields 1. That matches no case and leaves the
            // pointer and markers as laid out.
            int index = ++this.stepIndex;
            switch (index) {
                case 2:
                    // Each later step moves animationView further down (130, then 250, then 360,
                    // converted by AdConfig.toPx) and shows only the matching dashed marker.
                    animationView.setTranslationY(AdConfig.toPx(130));
                    dashStep1.setVisibility(View.INVISIBLE);
                    dashStep2.setVisibility(View.VISIBLE);
                    dashStep3.setVisibility(View.INVISIBLE);
                    dashStep4.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    animationView.setTranslationY(AdConfig.toPx(250));
                    dashStep1.setVisibility(View.INVISIBLE);
                    dashStep2.setVisibility(View.INVISIBLE);
                    dashStep3.setVisibility(View.VISIBLE);
                    dashStep4.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    this.animationView.setTranslationY(AdConfig.toPx(360));
                    this.dashStep1.setVisibility(View.INVISIBLE);
                    this.dashStep2.setVisibility(View.INVISIBLE);
                    this.dashStep3.setVisibility(View.INVISIBLE);
                    this.dashStep4.setVisibility(View.VISIBLE);
                default:
                    break;
            }
            // These values are reset before every run so the values left by the previous run and
            // by the fade do not carry over.
            this.clickView.setAlpha(1.0F);
            this.clickView.setScaleX(1.0F);
            this.clickView.setScaleY(1.0F);
            this.animationView.setAlpha(1.0F);

            // Built once from three animators on clickView: two run from 1 to 3 and one from 1 to
            // 0. They play together for 1000 ms with acceleration, each repeated once from the
            // start, so one run spans about two seconds.
            if (stepAnimatorSet == null) {
                stepAnimatorSet = new AnimatorSet();
                stepAnimatorSet.setInterpolator(new AccelerateInterpolator());
                stepAnimatorSet.setDuration(1000);
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(clickView, TextResolver.resolveText(""), 1.0f, 3.0f);
                animator1.setRepeatMode(ObjectAnimator.RESTART);
                animator1.setRepeatCount(1);
                // Kept so onDestroy can reach each animator on its own.
                this.stepAnimators.add(animator1);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(clickView, TextResolver.resolveText(""), 1.0f, 3.0f);
                animator2.setRepeatMode(ObjectAnimator.RESTART);
                animator2.setRepeatCount(1);
                this.stepAnimators.add(animator2);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(clickView, TextResolver.resolveText(""), 1.0f, 0.0f);
                animator3.setRepeatMode(ObjectAnimator.RESTART);
                animator3.setRepeatCount(1);
                this.stepAnimators.add(animator3);

                stepAnimatorSet.play(animator1).with(animator2).with(animator3);

                // The listener is added only once, so the end of every step's run starts the fade
                // on animationView.
                stepAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startFadeOutAnimation(PermissionVivoGuideActivity.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            // The same set is started again for each step.
            stepAnimatorSet.start();
        }
    }

    /**
     * Builds the fade once, as a 500 ms linear animation of animationView from 1 to 0 that
     * notifies a VivoFadeListener for the activity, and starts it on each call.
     */
    static void startFadeOutAnimation(PermissionVivoGuideActivity activity) {
        if (activity.fadeAnimator == null) {
            activity.fadeAnimator = ObjectAnimator.ofFloat(activity.animationView, TextResolver.resolveText(""), 1.0f, 0.0f);
            activity.fadeAnimator.setInterpolator(new LinearInterpolator());
            activity.fadeAnimator.setDuration(500);
            activity.fadeAnimator.addListener(new VivoFadeListener(activity));
        }

        activity.fadeAnimator.start();
    }
}
