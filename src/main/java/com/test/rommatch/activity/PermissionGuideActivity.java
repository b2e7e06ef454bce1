/*
 * Routes a permission-guide request to a guide screen, and is itself a full-screen guide that
 * shows the user which switch to turn on for this app. launchGuide picks a message from the
 * request type and the RomUtils2 ROM checks. It then either starts a separate guide activity or
 * starts this activity with the message as an intent extra. Two static flags, useRadioButton and
 * launchedFromSettings, are set by the static launch methods before the activity exists and are
 * read later in onCreate and finish, so a launch must go through these methods for the flags to
 * match the request. onCreate binds views, styles the tip text and runs a finger-and-scroll
 * animation that ends with the switch checked; onDestroy drops pending posts and stops every
 * animator.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityGuideHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.util.PermissionConstants;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomUtils2;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;
import unnamed.ConditionalViewTask;
import unnamed.EventTracker;
import unnamed.GuideConfig;
import unnamed.RomInfo;
import unnamed.RomVersionHelper;

public class PermissionGuideActivity extends AppCompatActivity {
    public static final int defaultType = 0;
    private TextView radioButton;
    private Switch switchButton;
    private ImageView guideFinger;
    private TextView tipsText;
    private NestedScrollView scrollView;
    /**
     * Created lazily on the first playGuideAnimation call and reused on later calls; drives the
     * list scroll from 0 to 54 dp.
     */
    private ValueAnimator scrollAnimator;
    /**
     * Built once with its listener, so replaying only restarts it and never adds a second
     * listener.
     */
    private AnimatorSet animatorSet;
    private Group guideGroup;
    private TextView label1;
    private TextView label2;
    private TextView label3;
    private TextView label4;
    /**
     * Static so launchGuide can set it before the activity is created. It becomes true only for
     * type 2 when isFourthRom holds, and onCreate then shows the radio button instead of the
     * switch.
     */
    private static boolean useRadioButton;
    /**
     * Static flag read in onCreate (guide group visibility, extra highlight) and in finish (which
     * follow-up hint to schedule). launchSelf clears it and launchFromSettings sets it.
     */
    private static boolean launchedFromSettings;
    /**
     * Tied to the thread that constructs the activity; every delayed post goes through it so
     * onDestroy can drop them all at once.
     */
    private Handler handler = new Handler();
    /**
     * Holds the three finger animators so onDestroy can detach and cancel each one.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Chooses the guide message from type and ROM checks, returns early if it is empty, then picks
     * the target screen in order: the step guide, the isFifthRom type-3 guides, the isFourthRom
     * type-3 version guides, else this activity.
     */
    public static void launchGuide(int type, Context context) {
        // Reset on every call so a previous type 2 request cannot leave the radio button enabled
        // for a later request.
        useRadioButton = false;
        String toastMsg = "";
        switch (type) {
            case 1:
                if (RomUtils2.isFourthRom()) {
                    toastMsg = String.format(TextResolver.resolveText(""),
                            AppInfoUtils.getAppName(RomPermissionManager.getInstance().getContext(),
                                    RomPermissionManager.getInstance().getContext().getPackageName()));
                } else if (RomUtils2.isFirstRom()) {
                    toastMsg = TextResolver.resolveText("");
                } else {
                    toastMsg = TextResolver.resolveText(RomUtils2.isFifthRom() ?
                            "" : "");
                }
                break;
            case 2:
                if (RomUtils2.isFourthRom()) {
                    useRadioButton = true;
                    toastMsg = String.format(TextResolver.resolveText(""),
                            AppInfoUtils.getAppName(RomPermissionManager.getInstance().getContext(),
                                    RomPermissionManager.getInstance().getContext().getPackageName()));
                } else {
                    toastMsg = String.format(TextResolver.resolveText(""),
                            AppInfoUtils.getAppName(RomPermissionManager.getInstance().getContext(),
                                    RomPermissionManager.getInstance().getContext().getPackageName()));
                }
                break;
            case 3:
                toastMsg = String.format(TextResolver.resolveText(""),
                        AppInfoUtils.getAppName(RomPermissionManager.getInstance().getContext(),
                                RomPermissionManager.getInstance().getContext().getPackageName()));
                break;
            case 31:
                if (RomUtils2.isFirstRom()) {
                    toastMsg = TextResolver.resolveText("");
                } else {
                    toastMsg = TextResolver.resolveText("");
                }
                break;
            case 32:
                if (RomUtils2.isFirstRom()) {
                    toastMsg = TextResolver.resolveText("");
                } else {
                    toastMsg = TextResolver.resolveText("");
                }
                break;
            case 100:
                if (RomUtils2.isFirstRom()) {
                    toastMsg = TextResolver.resolveText("");
                } else {
                    toastMsg = TextResolver.resolveText("");
                }
                break;
            // Any other type leaves toastMsg as the empty literal, so the check below returns and
            // nothing is launched.
            default:
                // NoOp
        }
        if (TextUtils.isEmpty(toastMsg)) {
            return;
        }
        int guideMode = PermissionConstants.GUIDE_MODE;
        // All four conditions must hold. For example, type 2 on an isSixthRom device never takes
        // this branch and falls through to the later checks, and so does type 3 on API 24.
        boolean showVivoGuide = RomUtils2.isSixthRom() && !GuideConfig.isSkipVivoGuide()
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
                && (type == 3 || type == 32 || type == 100 ||
                        type == 1);
        // This branch is tested first, so a matching type 3 request skips the isFifthRom and
        // isFourthRom guides below.
        if (showVivoGuide) {
            launchedFromSettings = false;
            int initStep = PermissionVivoGuideActivity.INITIAL_STEP;
            String extraText = "";
            if (type == 3) {
                extraText = TextResolver.resolveText("");
            } else if (type == 1) {
                extraText = TextResolver.resolveText("");
            } else if (type == 100) {
                extraText = TextResolver.resolveText("");
            } else if (type == 32) {
                extraText = TextResolver.resolveText("");
            }
            Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
            // Needed because context may not be an Activity; starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(TextResolver.resolveText(""), type);
            intent.putExtra(TextResolver.resolveText(""), extraText);
            context.startActivity(intent);
        } else if (type == 3 && RomUtils2.isFifthRom()) {
            // On API 25 or lower this activity is used. Above that, the choice depends on whether
            // the ROM name contains the resolved marker.
            if (RomUtils2.isFifthRom() && Build.VERSION.SDK_INT <= 25) {
                launchSelf(context, toastMsg);
            } else {
                final String romName = RomInfo.getRomName();
                if (romName.contains(TextResolver.resolveText(""))) {
                    HosAutoStartGuideActivity.start(context, 1);
                } else {
                    final Intent intent = new Intent(context, PermissionHwGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else if (RomUtils2.isFourthRom() && type == 3) {
            final int oppoCode = RomVersionHelper.getInstance(RomPermissionManager.getInstance().getContext()).getVersionCode();
            // Each detected version code has its own auto-start guide
            switch (oppoCode) {
                // 354 and 356 fall through to share one guide, and any other code, including one
                // the helper cannot detect, gets the default auto-start guide.
                case 351:
                    final Intent a10MoreIntent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
                    a10MoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(a10MoreIntent);
                    break;
                case 354:
                case 356:
                    final Intent a10Intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                    a10Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(a10Intent);
                    break;
                default:
                    final Intent otherIntent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
                    otherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(otherIntent);
                    break;
            }
        } else {
            launchSelf(context, toastMsg);
        }
    }

    /**
     * Resets the finger, scroll position and both toggles to their unchecked start, then runs the
     * finger animation and the list scroll together. Skipped once the activity is finishing or
     * destroyed, which stops a delayed replay from touching released views.
     */
    final void playGuideAnimation() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        scrollView.scrollTo(0, 0);
        switchButton.setChecked(false);
        final Drawable uncheckDrawable = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        // setCompoundDrawables draws with the drawable's existing bounds, so without setBounds the
        // icon would have zero size.
        uncheckDrawable.setBounds(0, 0, uncheckDrawable.getMinimumWidth(), uncheckDrawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, uncheckDrawable, null);

        // Shared by the list scroll and the finger's upward move, so the finger rises by the same
        // 54 dp the list scrolls.
        final int scrollDistance = EventTracker.dp2px(54);

        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator.ofInt(0, scrollDistance);
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int top = (int) animation.getAnimatedValue();
                    // Each frame scrolls the list to the animated offset. With 700 ms for 54 dp,
                    // halfway through (350 ms) the target is 27 dp.
                    scrollView.smoothScrollTo(0, top);
                }
            });
        }

        // The three finger animators are built once and kept in animators for cleanup in
        // onDestroy.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            ObjectAnimator transAnimUp = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), 0f, -scrollDistance);
            transAnimUp.setDuration(500L);
            animators.add(transAnimUp);

            ObjectAnimator transAnimRight = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), 0f, EventTracker.dp2px(100));
            animators.add(transAnimRight);
            transAnimRight.setDuration(500L);

            // Starts at -54 dp, where the upward move ends, and moves to +27 dp, so this animator
            // picks up from the finger's risen position.
            ObjectAnimator transAnimBack = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), -EventTracker.dp2px(54), EventTracker.dp2px(27));
            transAnimBack.setDuration(800L);
            animators.add(transAnimBack);
            // The upward move runs first (500 ms), then the right move (500 ms) and the back move
            // (800 ms) start together, so the whole set lasts about 1300 ms before onAnimationEnd
            // fires.
            animatorSet.play(transAnimRight).with(transAnimBack).after(transAnimUp);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the finger finishes, the guide shows the target state: switch checked
                    // and radio icon swapped to checked, both undone by the next
                    // playGuideAnimation.
                    switchButton.setChecked(true);
                    final Drawable checkDrawable = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                    radioButton.setCompoundDrawables(null, null, checkDrawable, null);
                    // Posted through handler so onDestroy's removeCallbacksAndMessages drops it if
                    // the screen closes during the one-second wait.
                    handler.postDelayed(new ShowStepRunnable(PermissionGuideActivity.this), 1000L);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }
        // Both animations start together, so the 700 ms scroll overlaps the finger's 500 ms upward
        // move and the start of the next step.
        animatorSet.start();
        scrollAnimator.start();
    }

    /**
     * Starts this activity with the message as an intent extra and clears launchedFromSettings, so
     * a normal launch never inherits a settings launch's flag.
     */
    private static void launchSelf(Context context, String toastMsg) {
        launchedFromSettings = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TextResolver.resolveText(""), toastMsg);
        context.startActivity(intent);
    }

    /**
     * Sets the flag after launchSelf has cleared it. This works because startActivity returns
     * before the new activity's onCreate runs, so onCreate sees true.
     */
    public static void launchFromSettings(Context context, String toastMsg) {
        launchSelf(context, toastMsg);
        launchedFromSettings = true;
    }

    /**
     * Schedules a follow-up hint before closing. It reads tipsText, so the activity must have
     * passed onCreate.
     */
    @Override
    public void finish() {
        if (launchedFromSettings) {
            GuideToastHelper.showDelayedHint(true);
        } else {
            // Passes the tip text as currently shown, whether the default text, the styled message
            // or the plain message, so the later hint repeats what the user saw.
            GuideToastHelper.scheduleGuide(tipsText.getText(), false);
        }
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int configCode = RomPermissionManager.getInstance().getConfigCode();

        // Maps config codes 1 to 4 to their own layouts, 5 and 7 to the style5 layout, and any
        // other code to the default layout. For example, 6 or 0 uses
        // activity_permission_open_guide.
        setContentView(configCode == 1
                ? R.layout.activity_permission_open_guide_style1
                : configCode == 2
                ? R.layout.activity_permission_open_guide_style2
                : configCode == 3
                ? R.layout.activity_permission_open_guide_style3
                : configCode == 4
                ? R.layout.activity_permission_open_guide_style4
                : configCode == 5 || configCode == 7
                ? R.layout.activity_permission_open_guide_style5
                : R.layout.activity_permission_open_guide);

        // On isFourthRom devices the task is brought back to the front after 500 ms using this
        // activity's task id; the post is dropped if onDestroy runs first.
        if (RomUtils2.isFourthRom()) {
            final int taskId = getTaskId();
            handler.postDelayed(new PermissionGuideTaskToFrontRunnable(this, taskId), 500);
        }

        String appName = AppInfoUtils.getAppName(getApplicationContext(),
                getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(),
                getPackageName());
        radioButton = (TextView) findViewById(R.id.radio_btn);
        guideGroup = (Group) findViewById(R.id.group);
        tipsText = (TextView) findViewById(R.id.tips_tv1);
        TextView tvAppName = (TextView) findViewById(R.id.app_name_tv);
        ImageView imgAppIcon = (ImageView) findViewById(R.id.app_icon_iv);
        label1 = (TextView) findViewById(R.id.name1);
        label2 = (TextView) findViewById(R.id.name2);
        label3 = (TextView) findViewById(R.id.name3);
        label4 = (TextView) findViewById(R.id.name4);
        // Default tip built around the app name; replaced below when the intent carries a
        // non-empty message.
        tipsText.setText(TextResolver.resolveText("") + appName
                + TextResolver.resolveText(""));

        tvAppName.setText(appName);
        imgAppIcon.setImageDrawable(appIcon);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        guideFinger = (ImageView) findViewById(R.id.guide_finger);
        switchButton = (Switch) findViewById(R.id.switch_btn);
        switchButton.applyStyle(
                EventTracker.getSwitchStyle(RomPermissionManager.getInstance().getConfigCode(), false),
                EventTracker.getSwitchStyle(RomPermissionManager.getInstance().getConfigCode(), true),
                Color.parseColor(TextResolver.resolveText("")),
                Color.parseColor(TextResolver.resolveText("")));

        Intent data = getIntent();
        if (data != null) {
            String toastMsg = data.getStringExtra(TextResolver.resolveText(""));
            if (!TextUtils.isEmpty(toastMsg)) {
                // A message equal to the resolved marker switches the screen to the animated
                // variant: the toast container is hidden and the lottie view is shown and played.
                boolean isRegularTip = !toastMsg.equals(TextResolver.resolveText(""));
                if (!isRegularTip) {
                    ConditionalViewTask.of((ViewGroup) findViewById(R.id.cl_toast_container))
                            .ifPresent(HideGroupConsumer.INSTANCE);
                    ConditionalViewTask.of((LottieAnimationView) findViewById(R.id.lottie_anime))
                            .ifPresent(lottieView -> {
                                lottieView.setVisibility(View.VISIBLE);
                                ViewGroup miuiLayout = (ViewGroup) findViewById(R.id.miui_permission_guide_layout);
                                // The labels are filled only when the layout in use contains this
                                // container.
                                if (miuiLayout != null) {
                                    miuiLayout.setVisibility(View.VISIBLE);
                                    label1.setText(RomPermissionManager.getAppName());
                                    label2.setText(TextResolver.resolveText("") + RomPermissionManager.getAppName() + TextResolver.resolveText(""));
                                    label3.setText(TextResolver.resolveText("") + RomPermissionManager.getAppName() + TextResolver.resolveText(""));
                                    label4.setText(TextResolver.resolveText("") + RomPermissionManager.getAppName() + TextResolver.resolveText(""));
                                }
                                lottieView.setAnimation(TextResolver.resolveText(""));
                                lottieView.playAnimation();
                            });
                } else {
                    int startIndex = toastMsg.indexOf(TextResolver.resolveText(""));
                    int endIndex = toastMsg.indexOf(TextResolver.resolveText(""));
                    // Both markers must be found; otherwise the message is shown unstyled.
                    if (startIndex >= 0 && endIndex >= 0) {
                        SpannableString text = new SpannableString(toastMsg);
                        // Colours the text after the start marker up to, but not including, the
                        // end marker. For example, with markers at 3 and 8, characters 4 to 7 are
                        // coloured.
                        text.setSpan(new ForegroundColorSpan(EventTracker.getHighlightColor(
                                RomPermissionManager.getInstance().getConfigCode())), startIndex + 1, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // On isFirstRom devices, for launches not from settings, the last two
                        // characters are also coloured. For a 20-character message these are
                        // indices 18 and 19.
                        if (!launchedFromSettings && RomUtils2.isFirstRom()) {
                            text.setSpan(new ForegroundColorSpan(EventTracker.getHighlightColor(
                                    RomPermissionManager.getInstance().getConfigCode())), toastMsg.length() - 2, toastMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tipsText.setText(text);
                    } else {
                        tipsText.setText(toastMsg);
                    }
                }
            }
        }
        // Runs before the visibility settings below, so the first animation pass starts while the
        // guide group and toggles are still being shown or hidden.
        playGuideAnimation();
        // The guide group is shown only for launches through launchFromSettings.
        if (launchedFromSettings) {
            guideGroup.setVisibility(View.VISIBLE);
        } else {
            guideGroup.setVisibility(View.GONE);
        }
        if (useRadioButton) {
            switchButton.setVisibility(View.GONE);
            radioButton.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs first so no delayed task-to-front or next-step runnable executes after destruction.
        handler.removeCallbacksAndMessages(null);
        AccessibilityGuideHelper.getInstance().release();
        // Cancelled before its listeners are removed; the three child animators are also cancelled
        // individually in the loop below.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        ConditionalViewTask.of((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(LottieStartConsumer.INSTANCE);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
        }
        // Each animator loses its listeners before cancel, and the list is cleared so it holds no
        // references to this activity's views.
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
        }
        super.onDestroy();
    }

}
