/*
 * Runs an activity that acts as a coin-reward dialog. open() copies two ints and an ad path from a
 * JSON object into an intent. onCreate reads them back, shows the cash before the reward and
 * counts it up to the current cash, then loads an ad into a container. The activity finishes when
 * the ad closes or its video ends, three seconds after a load failure, or five seconds after
 * creation if no ad has loaded. adLoaded is the flag shared between the load callback and that
 * timeout, and onDestroy releases the AdWorker.
 */
package com.xm.ark.support.views.others;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;

import org.json.JSONObject;

public class AddCoinDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which open() stores the first int and onCreate reads it back as the
     * current cash.
     */
    public static final String EXT_DATA = TextResolver.resolveText("");

    /**
     * Intent extra key for the reward (income) count, paired with EXT_DATA in open() and onCreate.
     */
    public static final String EXT_DATA1 = TextResolver.resolveText("");

    public static final String EXT_DATA2 = TextResolver.resolveText("");


    private TextView countTextView;
    private TextView cashTextView;
    private FrameLayout adContainer;

    private SceneAdPath adPath;

    /**
     * Set only in onAdLoaded and checked by the five-second timeout posted in onCreate; while it
     * stays false, that timeout closes the dialog.
     */
    boolean adLoaded;

    /**
     * Created in onCreate and destroyed in onDestroy; the load callbacks reach it through this
     * field.
     */
    AdWorker adWorker;


    /**
     * Does nothing when either argument is null. Absent JSON fields do not throw: optInt yields 0
     * and optString an empty string, so the intent always carries both ints and a SceneAdPath.
     */
    public static void open(Context context, JSONObject jsonObject) {
        if (context != null && jsonObject != null) {

            Intent intent = new Intent();
            intent.setClass(context, AddCoinDialog.class);
            intent.putExtra(EXT_DATA, jsonObject.optInt(TextResolver.resolveText("")));
            intent.putExtra(EXT_DATA1, jsonObject.optInt(TextResolver.resolveText("")));
            String adId = jsonObject.optString(TextResolver.resolveText(""));
            String requestId = jsonObject.optString(TextResolver.resolveText(""));
            SceneAdPath adPath = new SceneAdPath(adId, requestId);
            intent.putExtra(TextResolver.resolveText(""), adPath);
            // Needed because the caller's context may not be an Activity, and starting an activity
            // from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            AppUtils.startActivitySafely(context, intent);

            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The finish button closes the dialog. Every click, this one included, is then passed to
        // the click-tracking helper.
        if (v.getId() == R.id.ll_finish_btn) {
            finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    private void setCashText(String text) {
        if (cashTextView != null) {
            cashTextView.setText(text);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_dialog_add_gold_coin_change);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this.getResources());
        //设置状态栏高度
        View view = (View) findViewById(R.id.view_bar);
        // The spacer's existing params object is edited in place and set again, so the new
        // status-bar height is applied to the layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = statusBarHeight;

        view.setLayoutParams(params);
        cashTextView = (TextView) findViewById(R.id.tv_add_coin_cash);
        countTextView = (TextView) findViewById(R.id.tv_add_count_change_count);
        TextView countDownTextView = (TextView) findViewById(R.id.tv_add_coin_count_down);
        adContainer = (FrameLayout) findViewById(R.id.dialog_gold_coin_change_xmSceneAdContainer);

        TextView cashUnit = (TextView) findViewById(R.id.tv_add_coin_cash_unit);
        RewardUnitUtils.replaceInTextView(cashUnit);

        TextView countChangeUnit = (TextView) findViewById(R.id.tv_add_count_change_count_unit);
        RewardUnitUtils.replaceInTextView(countChangeUnit);

        Intent intent = getIntent();

        // Absent extras read as 0, so a dialog started without them shows 0 and animates nothing
        // visible.
        int currentCash = intent.getIntExtra(EXT_DATA, 0);

        int incomeCount = intent.getIntExtra(EXT_DATA1, 0);

        // Cash before this reward, e.g. current 1200 and income 200 give 1000 as the starting
        // text. If the income exceeds the current cash, the displayed start value is clamped to 0.
        int initCash = currentCash - incomeCount;
        setCashText(String.valueOf(initCash < 0 ? 0 : initCash));


        // After a 200 ms delay, the value counts from initCash to currentCash over 2000 ms. Each
        // frame goes through onValueAnimated to setCashText, so the text ends on currentCash.
        cashTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator animator = ValueAnimator.ofInt(initCash, currentCash);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        onValueAnimated(animation);
                    }
                });
                animator.setDuration(2000);
                animator.start();
            }

        }, 200);
        countTextView.setText(String.format(TextResolver.resolveText(""), incomeCount));

        // Falls back to an empty SceneAdPath when the extra is missing or of another type, so the
        // ad request below always gets a path.
        Parcelable adAddress = intent.getParcelableExtra(TextResolver.resolveText(""));
        if (adAddress instanceof SceneAdPath) {
            this.adPath = (SceneAdPath) adAddress;
        } else {
            this.adPath = new SceneAdPath();
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The loaded ad is rendered into adContainer from the dialog layout.
        adWorkerParams.setBannerContainer(adContainer);

        SceneAdRequest adRequest = new SceneAdRequest(TextResolver.resolveText(""), adPath);


        adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdActionListener() {


            @Override
            public void onAdLoaded() {
                // Set before show so the five-second timeout sees the ad as loaded and leaves the
                // dialog open.
                adLoaded = true;

                // Guards the case where the callback fires before the constructor result has been
                // stored in adWorker.
                if (adWorker != null) {
                    adWorker.show(AddCoinDialog.this);
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                // On failure the dialog stays up three seconds, long enough for the 200 ms delay
                // plus the 2000 ms count-up, and is then closed by DialogFinishTask.
                ThreadUtils.runInUIThreadDelayed(new DialogFinishTask(AddCoinDialog.this), 3000);
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdClosed() {
                // Closing the ad also closes the dialog.
                AddCoinDialog.this.finish();

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoFinish() {
                // Runs the listener's default handling first, then closes the dialog.
                super.onVideoFinish();

                AddCoinDialog.this.finish();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // Load starts only after adWorker is assigned, so onAdLoaded can call show on it.
        adWorker.load();


        // Five-second cap: if no ad has loaded by then, the dialog closes itself whether the load
        // failed or is still pending.
        ThreadUtils.runInUIThreadDelayed(() -> {
            if (!adLoaded) {
                finish();
            }
        }, 5000);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Entry point for the animator listener; each animation frame is forwarded unchanged to
     * applyAnimatedValue.
     */
    public void onValueAnimated(ValueAnimator animation) {
        applyAnimatedValue(animation);

    }

    private void applyAnimatedValue(ValueAnimator animation) {
        // The animator was built with ofInt, so the animated value is an Integer and its text is a
        // plain decimal number.
        setCashText(animation.getAnimatedValue().toString());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // adWorker is only assigned in onCreate, so this null check covers a destroy without a
        // completed creation; destroying the worker keeps it from outliving the activity.
        if (adWorker != null) {
            adWorker.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
