/*
 * An activity that shows a coin amount, an optional countdown and an ad, started through open(),
 * which packs the amount, the countdown length and a SceneAdPath into the intent. onCreate reads
 * those extras back: it puts the amount into the ticker, starts a one-second CountDownTimer that
 * rewrites the tip text, then builds one AdWorker and loads it. The ad listener shows the ad once
 * it has loaded and hides the ad layout on failure, show failure or close. The same adPath feeds
 * both the ad request and the JSON action sent by the "more" button. onDestroy releases the ad
 * worker and the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.ActionLauncher;
import com.xm.ark.adcore.utils.common.TextViewHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.StringMetric;

/**
 * Handles its own close and "more" button clicks, registered in onCreate.
 */
public class JddFirstDialog extends BaseActivity implements View.OnClickListener {
    static {
        TextResolver.resolveText("");
    }

    /**
     * Placement id passed to SceneAdRequest together with adPath.
     */
    private static final String AD_POSITION = TextResolver.resolveText("");
    /**
     * Public extra keys, so that open() and onCreate read and write the same entries.
     */
    public static final String USER_GET_COIN = TextResolver.resolveText("");
    public static final String USER_TIME = TextResolver.resolveText("");

    /**
     * Countdown length in milliseconds, the unit CountDownTimer expects; zero or less means no
     * timer is started.
     */
    private long countdownTime;
    /**
     * Created at most once, guarded by the null check in onCreate, and destroyed in onDestroy.
     */
    AdWorker adWorker;
    LinearLayout adLayout;
    TextView tipTextView;
    private TickerView tickerView;

    /**
     * Non-null only when a positive countdown was passed; onDestroy cancels it so ticks stop once
     * the activity is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set from the intent extra, or to a new empty SceneAdPath, whenever an intent is present;
     * onClick reads its entrance and source.
     */
    private SceneAdPath adPath;

    // 0 hides the ad layout, any other value shows it
    void updateAdLayout(int i) {
        // Posts the visibility change to the main thread, so it runs there whichever thread the ad
        // callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The time argument is in milliseconds. FLAG_ACTIVITY_NEW_TASK lets the caller pass a
     * non-activity context, such as an application context.
     */
    public static void open(Context context, int get, long time, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, get);
        intent.putExtra(USER_TIME, time);
        // Stored as a Parcelable; onCreate reads it back with getParcelableExtra and casts it to
        // SceneAdPath.
        intent.putExtra(TextResolver.resolveText(""), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        tipTextView = (TextView) findViewById(R.id.sceneadsdk_show_tip);
        Typeface typeface = Typeface.createFromAsset(getAssets(), TextResolver.resolveText(""));
        tickerView.setTypeface(typeface);
        TextViewHelper.apply((TextView) findViewById(R.id.general_winning_unit1));

        int number;
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent, so the ticker then shows "0".
            number = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(number));

            countdownTime = intent.getLongExtra(USER_TIME, 0);
            if (countdownTime > 0) {
                SystemClock.elapsedRealtime();
                // Ticks every 1000 ms. For example, millisUntilFinished 3,725,000 gives 1 hour, 62
                // % 60 = 2 minutes and 3725 % 60 = 5 seconds. Hours are not reduced modulo 24, so
                // long countdowns show their total hours.
                countDownTimer = new CountDownTimer(countdownTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 格式化毫秒数
                        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        // A fixed Locale keeps the digit formatting the same whatever the device
                        // locale is.
                        tipTextView.setText(String.format(Locale.CHINA, TextResolver.resolveText(""), hours, minutes, seconds));
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onFinish() {
                        // onFinish does not change the tip text, so the text from the last tick
                        // stays on screen.
                        for (int i = 0; i < 10; i++) {}
                    }
                };
                countDownTimer.start();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            Parcelable pathExtra = intent.getParcelableExtra(TextResolver.resolveText(""));
            // Falls back to an empty path so that the ad request and onClick never dereference a
            // null adPath when an intent exists.
            if (pathExtra != null) {
                adPath = (SceneAdPath) pathExtra;
            } else {
                adPath = new SceneAdPath();
            }
        } else {
            // Without an intent there is no amount or time to show, so the activity is closed.
            finish();
        }

        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The ad renders into this container, while updateAdLayout toggles the separate
            // adLayout that surrounds the ad area.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest sceneAdRequest = new SceneAdRequest(AD_POSITION, adPath);
            // Failure, close and show failure all call updateAdLayout(0), which collapses the ad
            // area to GONE; a successful load triggers show.
            adWorker = new AdWorker(this, sceneAdRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdFailed(String errorMsg) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    updateAdLayout(0);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClosed() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    updateAdLayout(0);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    updateAdLayout(0);
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onAdLoaded() {
                    // Guards against the worker being absent when this callback fires.
                    if (adWorker != null) {
                        adWorker.show(JddFirstDialog.this);
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdShowed() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClicked() {
                    if (StringMetric.measure("", "") < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            // Only starts the request; the ad is shown later, from onAdLoaded.
            adWorker.load();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onClick(View v) {
        // The close button just finishes the activity; the "more" button builds an action
        // description instead.
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            try {
                // The payload nests the path's entrance and source inside an inner object, and
                // ActionLauncher receives it as a JSON string.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(TextResolver.resolveText(""),
                        TextResolver.resolveText(""));
                JSONObject viewObject = new JSONObject();
                viewObject.put(TextResolver.resolveText(""), adPath.getActivityEntrance());
                viewObject.put(TextResolver.resolveText(""), adPath.getActivitySource());
                jsonObject.put(TextResolver.resolveText(""), viewObject);
                ActionLauncher.launch(
                        this, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad worker's resources once the activity is torn down.
        if (adWorker != null) {
            adWorker.destroy();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
