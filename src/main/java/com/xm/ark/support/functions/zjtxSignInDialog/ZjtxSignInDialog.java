/*
 * Shows a sign-in reward dialog as an activity and drives the ads that surround it. onCreate reads
 * a SignInDialogBean from the launching intent, then draws the reward ticker, the seven-day
 * progress points and the gift image. It also loads three ad workers: a rewarded "double" ad, a
 * banner and a close ad. Doubling runs from the double button to doubleAdWorker, then
 * onRewardFinish, then SignInDialogController.postDouble, then a SignInDataEvent handled in
 * handleEvent. Closing is held back by a countdown that a Timer lowers once a second; after that,
 * the more button either finishes the activity or asks the controller about the close ad, whose
 * answer arrives as a SignInShowAdEvent. The ad callbacks set shared flags that onClick reads, and
 * EventBus registration is paired between onCreate and onDestroy.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadingAdapter;
import unnamed.LogBuilder;

/**
 * Serves as the click listener for both the double button and the more button; onClick tells them
 * apart by view id.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    static {
        TextResolver.resolveText("");
    }

    public static final String CONFIG = TextResolver.resolveText("");
    public static final String TYPE = TextResolver.resolveText("");
    /**
     * Intent extra keys read by loadIntentData: CONFIG_STRING carries the bean as JSON text, and
     * CONFIG_JSON_OBJECT carries it as a Serializable.
     */
    public static final String CONFIG_JSON_OBJECT = TextResolver.resolveText("");
    public static final String CONFIG_STRING = TextResolver.resolveText("");

    /**
     * Scene identifiers passed to createAdRequest, one for each of the three ad workers.
     */
    private static final String DOUBLE_AD_SCENE = TextResolver.resolveText("");
    private static final String BANNER_AD_SCENE = TextResolver.resolveText("");
    private static final String CLOSE_AD_SCENE = TextResolver.resolveText("");
    /**
     * Stays null when the intent has neither config extra; onCreate then finishes right away, so
     * every later use assumes it is set.
     */
    private SignInDialogBean signInBean;
    /**
     * Set by loadIntentData and never left null there; it falls back to a new SceneAdPath when the
     * extra is missing.
     */
    private SceneAdPath adPath;
    AdWorker bannerAdWorker;
    /**
     * Set true only inside the matching onAdLoaded callbacks and reset to false at the start of
     * onCreate; onClick reads them to choose between showing an ad and falling back.
     */
    boolean closeAdLoaded, doubleAdLoaded;
    private RelativeLayout contentLayout;
    private TextView doubleButton;
    Button moreButton;
    LinearLayout adLayout;
    private TickerView tickerView;
    private ImageView headImage;
    private View animImage;
    /**
     * Index 0 is a placeholder so that pointIds[i] belongs to day i. Indices 1 to 6 are the
     * numbered TextViews, and index 7 is the gift ImageView.
     */
    private int[] pointIds = new int[]{0,R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};
    private AdWorker doubleAdWorker;
    private AdWorker closeAdWorker;
    Context context;
    Timer timer;
    Handler handler;
    /**
     * Lowered by the timer thread and read on the main thread. Because the first tick runs at
     * delay 0, the label shows 3 at once, then 2, 1 and 0 at 1000, 2000 and 3000 ms.
     */
    int countdown = 4;


    /**
     * Static helper that the ad listeners call with the outer instance; 0 hides the button, any
     * other value shows it, and the label is reset each time.
     */
    static void updateDoubleButton(ZjtxSignInDialog signInDialog, int isShow) {
        signInDialog.doubleButton.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);
        signInDialog.doubleButton.setText(TextResolver.resolveText(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds a map of the given type, the reward, the coin source and the source title, then
     * reports it under one fixed event name. signInBean must already be non-null, which holds for
     * every caller because they all run after onCreate's null check.
     */
    final void trackEvent(String type) {
        HashMap<String, String> data = new HashMap<>();
        data.put(TextResolver.resolveText(""), type);
        data.put(TextResolver.resolveText(""), String.valueOf(signInBean.getReward()));
        data.put(TextResolver.resolveText(""), signInBean.getCoinFrom());
        data.put(TextResolver.resolveText(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(TextResolver.resolveText(""), data);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds a JSON object with one fixed field and adds a second field only when type equals one
     * particular value, then forwards both to QzxSignInDialogController. Any exception, including
     * a null type failing on equals, is swallowed, so a statistics failure does not stop the
     * dialog flow.
     */
    private void requestStatistics(String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            if (type.equals(TextResolver.resolveText(""))) {
                jsonObject.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(type, jsonObject);
        } catch (Exception e) {

        }
        if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts the change with runOnUiThread because the banner ad callbacks that call this may run
     * off the main thread; 0 sets GONE and any other value sets VISIBLE.
     */
    static void setAdLayoutVisibility(ZjtxSignInDialog signInDialog, int isShow) {
        signInDialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                signInDialog.adLayout.setVisibility(isShow == 0 ? View.GONE : View.VISIBLE);
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Every ad request carries the same adPath taken from the intent, so all three workers report
     * the same entry path.
     */
    private SceneAdRequest createAdRequest(String scene) {
        SceneAdRequest sceneAdRequest = new SceneAdRequest(scene);
        sceneAdRequest.setAdPath(adPath);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneAdRequest;
    }


    /**
     * The JSON string extra wins when both extras are present; if neither is present, a toast is
     * shown and signInBean stays null for onCreate to handle.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, TextResolver.resolveText(""), Toast.LENGTH_LONG).show();
        }

        // A missing parcelable leaves adPath as an empty SceneAdPath, so createAdRequest can
        // always call setAdPath without a null check.
        Parcelable parcelable = intent.getParcelableExtra(TextResolver.resolveText(""));
        if (null != parcelable) {
            adPath = (SceneAdPath) parcelable;
        } else {
            adPath = new SceneAdPath();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * overridePendingTransition(0, 0) right after super.finish() removes the exit animation, so
     * the dialog disappears at once.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs on the main thread. What 1 hides the loading dialog that onRewardFinish opened, shows
     * twice the reward (50 becomes 100) and relabels the more button. What 2 only hides the
     * loading dialog, and other values are ignored. The cast is valid because context holds this
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(TextResolver.resolveText(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The more button does nothing until countdown reaches 0. After that, a loaded close ad leads
     * to hasShowCloseAd(3), whose outcome arrives through showCloseAdEvent; otherwise the dialog
     * finishes at once. The statistics calls run in both cases.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                if (closeAdLoaded) {
                    SignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                requestStatistics(TextResolver.resolveText(""));
                trackEvent(TextResolver.resolveText(""));
            }

        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            // The double button reports its click first, then shows the rewarded ad only when both
            // the loaded flag and the worker are present; either gap falls back to the same "no
            // ad" toast.
            trackEvent(TextResolver.resolveText(""));
            StatisticsManager.getInstance(this).reportWithExtras(signInBean.getFromTitle(), TextResolver.resolveText(""), "");
            if (doubleAdLoaded) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Hands the click to the Sensors Data auto-track helper, which the
        // @SensorsDataInstrumented annotation on this method expects.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Views are looked up before loadIntentData, so the early-finish path runs on a fully inflated
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        doubleAdLoaded = false;
        closeAdLoaded = false;
        this.context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), TextResolver.resolveText(""));
        tickerView.setTypeface(typeFace);
        headImage = findViewById(R.id.sceneadsdk_headImage);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Registration comes before the possible early finish. onDestroy unregisters without a
        // condition, so both paths stay balanced, and its null checks cover the workers and timer
        // that were never created.
        EventBus.getDefault().register(this);
        loadIntentData();
        if (signInBean == null) {
            finish();
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The format string places the reward's digit count (3 for a reward of 120) between two
        // resolved pieces and is applied to 0. The first setText passes false, and the second then
        // sets the real reward.
        String rewardString = String.valueOf(signInBean.getReward());
        String formatString = TextResolver.resolveText("") + rewardString.length() + TextResolver.resolveText("");
        tickerView.setText(String.format(formatString, 0), false);
        tickerView.setText(rewardString);

        TextView tvRewardUnit = findViewById(R.id.general_winning_unit1);
        // A reward unit supplied in the bean overrides the default text that RewardUnitUtils
        // writes into the view.
        if (signInBean.getRewardUnit() != null) {
            tvRewardUnit.setText(signInBean.getRewardUnit());
        } else {
            RewardUnitUtils.replaceInTextView(tvRewardUnit);
        }
        // The header image depends on showDouble, which also decides below whether the double ad
        // is loaded.
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }
        // Before day 7, colour spans go on the fixed character ranges 2 to 3 and 8 to 9, so the
        // resolved format must keep those positions. The rmb span starts at 10 and covers its
        // length; "1.5" covers 10 to 13. On day 7, the normal text and the ticker row are hidden
        // and the two day-7 texts are shown.
        if (signInBean.getSignDay() != 7) {
            TextView tvSignIn = findViewById(R.id.sceneadsdk_signInTxt);
            ForegroundColorSpan textSpan1 = new ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")));
            ForegroundColorSpan textSpan2 = new ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")));
            String daySignString = String.format(TextResolver.resolveText(""), signInBean.getSignDay(), 7, signInBean.getRmb() == null ? TextResolver.resolveText("") : signInBean.getRmb());
            SpannableString spannableString = new SpannableString(daySignString);
            spannableString.setSpan(textSpan1, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(textSpan2, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                ForegroundColorSpan textSpan3 = new ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")));
                spannableString.setSpan(textSpan3, 10, 10 + (signInBean.getRmb().length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvSignIn.setText(spannableString);
        } else {
            findViewById(R.id.sceneadsdk_signInTxt).setVisibility(View.GONE);
            findViewById(R.id.sceneadsdk_signIn7Txt).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneadsdk_signIn7subTxt).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }
        // Points 1 to 6 light up when signDay is at least their number; signDay 3 lights 1, 2 and
        // 3 and leaves 4 to 6 dim. Day 7 is drawn by the gift view instead.
        for (int i = 1; i <= 6; i++) {
            TextView tvPoint = findViewById(pointIds[i]);
            tvPoint.setText(String.valueOf(i));

            if (signInBean.getSignDay() >= i) {
                tvPoint.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                tvPoint.setTextColor(Color.parseColor(TextResolver.resolveText("")));
            } else {
                tvPoint.setTextColor(Color.parseColor(TextResolver.resolveText("")));
                tvPoint.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }
        // A red-pack URL is loaded asynchronously and set as the image bitmap when loading
        // completes. Without a URL, the background shows the open gift on day 7 and the closed
        // gift otherwise.
        final ImageView giftView = findViewById(pointIds[7]);
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new ImageLoadingAdapter() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftView != null) {
                        giftView.setImageBitmap(loadedImage);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        } else if (signInBean.getSignDay() == 7) {
            giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
        } else {
            giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
        }

        // Moves the shine image vertically from one parent height above its place to one parent
        // height below, with no horizontal motion.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        // 动画时间
        animation.setDuration(1200);
        // 执行完成，停止在最后
        animation.setFillAfter(true);
        // setFillAfter(true) keeps the image at its end position once the 1200 ms run is over,
        // instead of snapping back.
        animImage.startAnimation(animation);

        // The window-open event is reported only when the bean names a window.
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).reportSimpleEvent(signInBean.getWindowName());
        }
        if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The rewarded ad is created and loaded only when the bean allows doubling; the null check
        // keeps a second worker from being built.
        if (signInBean.showDouble()) {
            if (doubleAdWorker == null) {
                doubleAdWorker = new AdWorker(this, createAdRequest(DOUBLE_AD_SCENE), null, new AdActionListener() {
                    @Override
                    public void onAdLoaded() {
                        doubleAdLoaded = true;
                        // The double button becomes visible only once the ad is ready.
                        updateDoubleButton(ZjtxSignInDialog.this, 1);
                        if (67108864L > LogBuilder.currentTime("", "")) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (LogBuilder.currentTime("", "") < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        if (67108864L > LogBuilder.currentTime("", "")) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRewardFinish() {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        // After the reward, the button is hidden so doubling cannot be requested
                        // twice. A loading dialog is opened and the double request is posted;
                        // handleEvent closes the dialog when the SignInDataEvent arrives.
                        updateDoubleButton(ZjtxSignInDialog.this, 0);
                        ((BaseActivity) context).showDialog();
                        SignInDialogController.getIns(context).postDouble();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                });
                doubleAdWorker.load();
            }
        }

        // The banner is drawn into the layout's ad container, passed through AdWorkerParams, and
        // is shown as soon as it loads, together with the ad background animation.
        if (bannerAdWorker == null) {
            final AdWorkerParams params = new AdWorkerParams();
            final ViewGroup bannerContainer = findViewById(R.id.xmSceneAdContainer);
            params.setBannerContainer(bannerContainer);
            bannerAdWorker = new AdWorker(this,
                    createAdRequest(BANNER_AD_SCENE),
                    params,
                    new AdActionListener() {
                        @Override
                        public void onAdLoaded() {
                            if (bannerAdWorker != null) {
                                bannerAdWorker.show(ZjtxSignInDialog.this);
                                openFlowAdAnimation();
                                TextResolver.resolveText("");
                                TextResolver.resolveText("");
                            }
                            if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            if (67108864L > LogBuilder.currentTime("", "")) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            // A banner click is reported through the same statistics map as the
                            // button clicks.
                            trackEvent(TextResolver.resolveText(""));
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            // Closing, failing to show and failing to load all pass through
                            // setAdLayoutVisibility with the same argument.
                            setAdLayoutVisibility(ZjtxSignInDialog.this, View.VISIBLE);
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            setAdLayoutVisibility(ZjtxSignInDialog.this, View.VISIBLE);
                            if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onAdFailed(String errMsg) {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            setAdLayoutVisibility(ZjtxSignInDialog.this, View.VISIBLE);
                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        @Override
                        public void onStimulateSuccess() {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    }
            );
            bannerAdWorker.load();
        }
        // The close ad is only loaded here. It is shown later by showCloseAdEvent, and its
        // onAdClosed finishes the activity, so the dialog ends once that ad is dismissed.
        closeAdWorker = new AdWorker(this, createAdRequest(CLOSE_AD_SCENE), null, new AdActionListener() {
            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
                if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdShowed() {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdClicked() {
                if (LogBuilder.currentTime("", "") < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClosed() {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                finish();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowFailed() {
                if (LogBuilder.currentTime("", "") < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                if (67108864L > LogBuilder.currentTime("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onStimulateSuccess() {
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoFinish() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        closeAdWorker.load();
        // The Handler is created on the main thread, so the runnable posted from the timer thread
        // updates moreButton on the main thread.
        timer = new Timer();
        handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                countdown -= 1;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Once countdown reaches 0, the button gets its final label and the timer
                        // is cancelled. Before that, the label is the remaining count followed by
                        // a suffix.
                        if (countdown <= 0) {
                            moreButton.setText(TextResolver.resolveText(""));
                            timer.cancel();
                        } else {
                            moreButton.setText(countdown + TextResolver.resolveText(""));
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
                for (int i = 0; i < 10; i++) {
                }
            }
        };
        // Delay 0 and a 1000 ms period make the first decrement happen at once.
        timer.schedule(timerTask, 0, 1000);
        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        // Reports that the dialog was shown, through the same controller path that the more button
        // uses.
        requestStatistics(TextResolver.resolveText(""));
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Destroys the double and banner workers. The timer is cancelled so that no more label updates
     * are posted after destruction, and the EventBus registration from onCreate is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The back key is consumed and returns true, so the dialog can only be left through the more
     * button or the close ad; other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }
        boolean ret = super.onKeyDown(keyCode, event);
        if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    /**
     * Reveals the ad background view and plays its resource animation; the banner's onAdLoaded
     * calls this after showing the banner.
     */
    public void openFlowAdAnimation() {
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        Animation adBgAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBg.startAnimation(adBgAnim);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs on the main thread. What 1 with isShow equal to 1 shows the close ad and makes the
     * content INVISIBLE, which keeps its layout space; the finish then comes from the close ad's
     * onAdClosed. A missing worker, isShow other than 1, or what 2 finishes at once, and other
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            if ((Build.BRAND != null) && ("".equals(Build.BRAND)) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        int qzxShowCloseAdConstant = event.getWhat();
        switch (qzxShowCloseAdConstant) {
            case 1:
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.show(this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;

        }
        for (int i = 0; i < 10; i++) {
        }
    }


}
