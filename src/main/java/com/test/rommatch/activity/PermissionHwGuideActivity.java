/*
 * Shows an animated guide over a mock settings screen: a highlighted tip built around the app's
 * own name and icon, four custom switches with only the first checked, and an image moved by a
 * chain of property animations. onCreate builds the views and the first animator pair, and hands
 * the other animators to a chain listener. postAnimator lets helper objects start an animator 200
 * ms later through the shared handler. onDestroy drops that handler's queue and cancels every
 * animator, so nothing keeps running or calls back once the activity is gone.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;
import unnamed.AppInfoUtils;

public class PermissionHwGuideActivity extends AppCompatActivity {

    private TextView tipsTv1;
    private TextView tipsTv2;
    ImageView guideFinger;
    Switch switchBtn1, switchBtn2, switchBtn3, switchBtn4;
    /**
     * Holds every ObjectAnimator built in onCreate (seven are added), so onDestroy can reach the
     * ones the AnimatorSet does not own.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, which is the main thread.
     */
    Handler handler = new Handler();
    /**
     * Wraps the animator and listener in a DelayedAnimatorStarter and runs it 200 ms later on the
     * activity's handler. Because onDestroy clears that handler, a start that is still pending
     * when the activity is destroyed never runs.
     */
    static void postAnimator(PermissionHwGuideActivity instance, ObjectAnimator objectAnimator, Animator.AnimatorListener listener) {
        DelayedAnimatorStarter animatorStarter = new DelayedAnimatorStarter(instance, objectAnimator, listener);
        instance.handler.postDelayed(animatorStarter, 200L);
    }
    @Override
    public void finish() {
        // The guide toast is scheduled before super.finish(), so both the button path through
        // onClick and any other finish call schedule it.
        GuideToastHelper.scheduleGuide(TextResolver.resolveText(""), false);
        super.finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        tipsTv1 = (TextView)findViewById(R.id.tips_tv1);
        // The tip is the app name placed between two resolved fragments. The markers found below
        // bound the coloured part, and the span starts one past the first marker so the marker
        // itself keeps the normal colour.
        String tipsText = TextResolver.resolveText("") + appName + TextResolver.resolveText("");
        int firstQuote = tipsText.indexOf(TextResolver.resolveText(""));
        int secondQuote = tipsText.indexOf(TextResolver.resolveText(""));
        // If either marker is missing, indexOf returns -1 and the text is set without any colour
        // span.
        if (firstQuote >= 0 && secondQuote >= 0) {
            SpannableString ss = new SpannableString(tipsText);
            // The highlight colour comes from the manager's config code, and the second tip uses
            // the same colour.
            ForegroundColorSpan span = new ForegroundColorSpan(EventTracker.resolveColor(RomPermissionManager.getInstance().getConfigCode()));
            ss.setSpan(span, firstQuote + 1, secondQuote, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv1.setText(ss);
        } else {
            tipsTv1.setText(tipsText);
        }
        String tipsTv2Text = TextResolver.resolveText("");
        tipsTv2 = (TextView)findViewById(R.id.tips_tv2);
        SpannableString ss = new SpannableString(tipsTv2Text);
        ForegroundColorSpan span = new ForegroundColorSpan(EventTracker.resolveColor(RomPermissionManager.getInstance().getConfigCode()));
        // Only the character at index 8 is coloured, because the span is end-exclusive (8 to 9).
        // The resolved text must be at least nine characters long, or setSpan throws
        // IndexOutOfBoundsException.
        ss.setSpan(span, 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv2.setText(ss);
        TextView appNameTv = (TextView)findViewById(R.id.tv_app_name);
        ImageView appIconIv = (ImageView)findViewById(R.id.iv_app_icon);
        appNameTv.setText(appName);
        appIconIv.setImageDrawable(appIcon);
        guideFinger = (ImageView)findViewById(R.id.guide_finger);
        switchBtn1 = (Switch)findViewById(R.id.switch_btn_1);
        switchBtn1.setChecked(true);
        // Each switch gets four colours parsed from strings. Color.parseColor throws
        // IllegalArgumentException for any string it cannot parse, which would abort onCreate.
        switchBtn1.setColors(Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")));
        switchBtn2 = (Switch)findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")));
        switchBtn3 = (Switch)findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")));
        switchBtn4 = (Switch)findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")), Color.parseColor(TextResolver.resolveText("")));

        // Views are already bound at this point, but the animation is skipped when the activity is
        // already finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Puts the guide image back at its layout position, so the first animators start from a
        // known origin.
        guideFinger.setTranslationX(0.0F);
        guideFinger.setTranslationY(0.0F);
        // The set and its animators are built only while the field is null, so they are created
        // once per instance.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            // Values go through dpToPx, so distances scale with screen density. For example, the
            // 10 dp start becomes 30 px on a 3x screen.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), new float[]{EventTracker.dpToPx(10), 0F});
            animator1.setDuration(600);
            animators.add(animator1);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), new float[]{-EventTracker.dpToPx(100), 0F});
            animator2.setDuration(600);
            animators.add(animator2);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), new float[]{0F, EventTracker.dpToPx(142)});
            animator3.setDuration(1000);
            animators.add(animator3);

            // Animators 4 to 6 each last 500 ms and cover joined ranges, 138 to 182, 182 to 227
            // and 227 to 274 dp.
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), new float[]{EventTracker.dpToPx(138), EventTracker.dpToPx(182)});
            animator4.setDuration(500);
            animators.add(animator4);

            ObjectAnimator animator5 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), new float[]{EventTracker.dpToPx(182), EventTracker.dpToPx(227)});
            animator5.setDuration(500);
            animators.add(animator5);

            ObjectAnimator animator6 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), new float[]{EventTracker.dpToPx(227), EventTracker.dpToPx(274)});
            animator6.setDuration(500);
            animators.add(animator6);

            ObjectAnimator animator7 = ObjectAnimator.ofFloat(guideFinger, TextResolver.resolveText(""), new float[]{0F, -EventTracker.dpToPx(100)});
            animator7.setDuration(500);
            animators.add(animator7);

            // Only animators 1 and 2 belong to the set, and they play together for 600 ms. The
            // other five are passed to the listener together with the first pair, and the set
            // never starts them.
            animatorSet.play(animator1).with(animator2);
            AnimatorChainListener listener = new AnimatorChainListener(this, animator3, animator4, animator5, animator6, animator7, animator1, animator2);
            animatorSet.addListener(listener);
        }

        animatorSet.start();

    }

    AnimatorSet animatorSet;

    /**
     * finish() runs before the click is reported to the analytics helper, so the tracking call
     * happens while the activity is already finishing.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // Pending delayed starters are removed first, so none can start an animator after the
        // cancels below.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel because AnimatorSet.cancel sends cancel and end
            // callbacks, and the chain listener would otherwise react to them during teardown.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }

        if (!animators.isEmpty()) {
            // Cancels each animator, including ones the chain may have started separately, then
            // empties the list so the references are released.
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
