/*
 * Shows a sign-in reward screen styled as a dialog, built from a QzxSignInDialogBean passed in the
 * launching Intent. onCreate reads the bean, picks one of three layouts (three-day sign, new user,
 * returning user), animates the reward in a TickerView, and loads three ads: a rewarded double ad,
 * a banner and a close-button ad. When the double ad's reward finishes, a double request is posted
 * through SignInDialogController, and the result comes back as a SignInDataEvent on the main
 * thread through EventBus. A one-second countdown blocks the "more" button at first, the back key
 * is swallowed, and onDestroy releases the ads, the timer and the EventBus registration.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadListener;

/**
 * Acts as the click listener for all of its own buttons, and onClick tells them apart by view id.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {
    static {
        TextResolver.resolveText("");
    }

    public static final String CONFIG = TextResolver.resolveText("");
    /**
     * Intent extra key under which initData looks for the serialized bean.
     */
    public static final String CONFIG_JSON_OBJECT = TextResolver.resolveText("");
    public static final String CONFIG_STRING = TextResolver.resolveText("");
    /**
     * Scene ids for the double-reward ad and the banner ad; the close ad builds its own id inline
     * in onCreate.
     */
    private static final String doubleAdSceneId = TextResolver.resolveText("");
    private static final String bannerAdSceneId = TextResolver.resolveText("");
    private QzxSignInDialogBean signInBean;
    private TextView doubleTextView;
    Button moreButton;
    private TickerView tickerView;
    AdWorker bannerAd;
    private AdWorker doubleAd;
    private AdWorker closeAd;
    /**
     * Set to true only inside the onAdLoaded callbacks; the click handlers check these flags
     * before calling show, and fall back to a toast or to finish when a flag is false.
     */
    boolean doubleAdReady;
    boolean closeAdReady;
    Context context;
    private LinearLayout adContainer;
    Timer countdownTimer;
    /**
     * The timer task decrements this once per second, starting at once: ticks at 0, 1, 2 and 3
     * seconds give 3, 2, 1 and 0. The "more" button therefore starts closing the screen about
     * three seconds after onCreate.
     */
    int countdown = 4;
    Handler handler;

    /**
     * Attached to every ad request through applyAdPath; it comes from the Intent, or is a new
     * default instance when the extra is absent.
     */
    private SceneAdPath adPath;
    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
    }

    /**
     * Must run before any ad request is built, because it sets adPath. If the bean extra is
     * missing, a toast is shown and signInBean stays null, and onCreate then finishes. The
     * fallback SceneAdPath ensures applyAdPath never receives a null path.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        }else {
            ToastUtils.makeText(this, TextResolver.resolveText(""), Toast.LENGTH_LONG).show();
        }
        Parcelable adPathParce = intent.getParcelableExtra(TextResolver.resolveText(""));
        if (adPathParce != null) {
            adPath = (SceneAdPath) adPathParce;
            return;
        }
        adPath = new SceneAdPath();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1:
                ((BaseActivity)context).hideDialog();

                if(signInBean.getHasSign3DayWithDay() != 0){
                    ToastUtils.makeText(context, String.format(TextResolver.resolveText(""), signInBean.getReward() * 2, RewardUnitUtils.getRewardUnit2()), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                    return;
                }

                tickerView.setText(String.valueOf(signInBean.getReward() * 2));

                moreButton.setText(TextResolver.resolveText(""));
                break;
            case 2:
                ((BaseActivity)context).hideDialog();

                if(signInBean.getHasSign3DayWithDay() != 0){
                    ToastUtils.makeText(context, TextResolver.resolveText(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                    return;
                }
                break;
        }
    }

    // state 为 0 时隐藏双倍按钮和三日签到按钮，否则显示
    final void updateDoubleView(int state){
        doubleTextView.setVisibility(state == 0 ? View.GONE : View.VISIBLE);

        doubleTextView.setText(TextResolver.resolveText(""));
        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(state != 0 ? View.VISIBLE : View.GONE);
    }

    // state 为 0 时隐藏广告容器，否则显示
    final void updateAdContainer(int state){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Sends a report only for three-day-sign users or new users, and the three-day check wins when
     * both hold; returning users send nothing. btnType must be non-null, and an empty value is
     * replaced by a default label. The button field is added only for one specific actionType. Any
     * exception from building the JSON or sending the request is swallowed.
     */
    private void reportSignStatistics(String actionType, String btnType) {
        if (btnType.isEmpty()) {
            btnType = TextResolver.resolveText("");
        }

        try {
            if(signInBean.getHasSign3DayWithDay() != 0){
                //需要上报的
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                if(actionType.equals(TextResolver.resolveText(""))){
                    jsonObject.put(TextResolver.resolveText(""), btnType);
                }

                QzxSignInDialogController.getIns(context).requestQzxStatistics(actionType, jsonObject);
                return;
            }

            if(signInBean.getIsNewUser() == 1){
                //需要上报的
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                if(actionType.equals(TextResolver.resolveText(""))){
                    jsonObject.put(TextResolver.resolveText(""), btnType);
                }

                QzxSignInDialogController.getIns(context).requestQzxStatistics(actionType, jsonObject);
                return;
            }
        } catch (Exception e) {

        }
    }

    // 将文本中匹配到的第一个数字高亮显示
    public SpannableString highlightNumber(String text) {
        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }

        Pattern pattern = Pattern.compile(TextResolver.resolveText(""));
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = new SpannableString(text);

        if (matcher.find()) {
            String number = matcher.group();
            int startIndex = text.indexOf(number);
            int endIndex = startIndex + number.length();

            int color = Color.parseColor(TextResolver.resolveText(""));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }
    /**
     * Sends one map holding the event name, the reward as a string, coinFrom and fromTitle under a
     * single fixed event key. It reads signInBean, so it is only reached after onCreate has
     * confirmed the bean is non-null.
     */
    final void reportStatistics(String event){
        HashMap map = new HashMap<>();
        map.put(TextResolver.resolveText(""), event);
        map.put(TextResolver.resolveText(""), String.valueOf(signInBean.getReward()));
        map.put(TextResolver.resolveText(""), signInBean.getCoinFrom());
        map.put(TextResolver.resolveText(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(TextResolver.resolveText(""), map);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                reportSignStatistics(TextResolver.resolveText(""), TextResolver.resolveText(""));
                finish();
                reportStatistics(TextResolver.resolveText(""));
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn){
            reportStatistics(TextResolver.resolveText(""));
            StatisticsManager.getInstance(this).reportWithExtras(signInBean.getFromTitle(), TextResolver.resolveText(""),"");
            if(doubleAdReady){
                if(doubleAd != null){
                    doubleAd.show(this);
                }else {
                    ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            }else {
                ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (view.getId() == R.id.sceneAdSd_activity_btn) {
            try {
                String jumpUrl = signInBean.getJumpUrl();
                JSONObject buoyJson = new JSONObject();
                // Wraps the jump URL, with a prefix, into a nested JSON config for LaunchUtils.
                // Any JSON or launch error is ignored, so the statistic and the finish below still
                // run.
                buoyJson.put(TextResolver.resolveText(""), TextResolver.resolveText("") + jumpUrl);
                JSONObject buoyConfigForTab = new JSONObject();
                buoyConfigForTab.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                buoyConfigForTab.put(TextResolver.resolveText(""), buoyJson);
                LaunchUtils.launchFromJson(context, buoyConfigForTab.toString());
            } catch (Exception ignore) { }
            reportSignStatistics(TextResolver.resolveText(""), TextResolver.resolveText(""));
            this.finish();
        } else if (view.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            if(doubleAdReady){
                if(doubleAd != null){
                    doubleAd.show(this);
                }else {
                    ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            }else {
                ToastUtils.showSingleToast(this, this.getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            reportSignStatistics(TextResolver.resolveText(""), TextResolver.resolveText(""));
        } else if (view.getId() == R.id.sceneAdSdk_close) {
            reportSignStatistics(TextResolver.resolveText(""), TextResolver.resolveText(""));
            if(closeAdReady){
                if (closeAd != null) {
                    closeAd.show(this);
                }else {
                    finish();
                }
            }else {
                finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        doubleAdReady = false;
        context = this;
        tickerView = (TickerView)findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface font = Typeface.createFromAsset(getAssets(), TextResolver.resolveText(""));

        tickerView.setTypeface(font);

        doubleTextView = (TextView)findViewById(R.id.sceneAdSd_double_btn);
        doubleTextView.setOnClickListener(this);

        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);

        moreButton = (Button)findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adContainer = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);

        RewardUnitUtils.replaceInTextView((TextView) findViewById(R.id.general_winning_unit1));

        EventBus.getDefault().register(this);

        // 读取传入的数据
        initData();

        if(signInBean == null){
            finish();
            return;
        }

        // 头像
        ImageView view = (ImageView)findViewById(R.id.sceneadsdk_headImage);
        ImageLoader.getInstance().loadImage(signInBean.getHeadImage(), new ImageLoadListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view1, Bitmap loadedImage) {
                // 更新 UI
                if (view != null) {
                    view.setImageBitmap(loadedImage);
                }
            }
        });

        // 金币数量
        String coinText = String.valueOf(signInBean.getReward());
        // The reward's digit count (4 for a reward of 1500) is inserted into the format string
        // used to render 0 as the ticker's starting text. That text is set without animation, and
        // the next call animates from it to the real reward.
        String format = TextResolver.resolveText("") + coinText.length() + TextResolver.resolveText("");

        tickerView.setText(String.format(format, 0),false);
        tickerView.setText(coinText);

        // Three-day mode is the only layout that wires the three-day button and shows the close
        // button; the other layouts leave both untouched.
        if(signInBean.getHasSign3DayWithDay() != 0){
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);

            TextView signTextView = (TextView)findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView titleTextView = (TextView)findViewById(R.id.sceneadsdk_3daySign_title);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")));

            SpannableString spannableString = new SpannableString(String.format(TextResolver.resolveText(""), signInBean.getHasSign3DayWithDay()));
            // Colors exactly one character, at index 3 of the formatted text; the position is
            // fixed rather than searched for.
            spannableString.setSpan(colorSpan,3,4,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            signTextView.setText(spannableString);
            titleTextView.setText(signInBean.getSign3DayTitle());

            // 图片
            ImageView signImageView = (ImageView)findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The bean's sign3DayFormat is used as a format pattern, with the day count as its
            // only argument, to build the image URL.
            String url = String.format(signInBean.getSign3DayFormat(), signInBean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(url, new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view1, Bitmap loadedImage) {
                    // 更新 UI
                    if (signImageView != null) {
                        signImageView.setImageBitmap(loadedImage);
                    }
                }
            });
        }else {
            // Without a three-day sign, the thirty-day layout is shown. New users get the reward
            // panel and the activity button, which is wired only here. Returning users get the
            // title, the highlighted tip and the red-pack count.
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
            if(signInBean.getIsNewUser() == 1){
                //新用户
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                //newUserTag1
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                //更新金币view
                LinearLayout inner = (LinearLayout) findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inner.getLayoutParams();
                // setMargins takes raw pixels, so this is a 3 px top margin whatever the screen
                // density.
                layoutParams.setMargins(0,3,0,0);
                inner.setLayoutParams(layoutParams);

                ((TextView)findViewById(R.id.sceneadsdk_newUser_rewardTitle)).setText(signInBean.getRewardTitle());

                // 图片
                ImageView rewardImageView = (ImageView)findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(signInBean.getRewardImageUrl(), new ImageLoadListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view1, Bitmap loadedImage) {
                        // 更新 UI
                        if (rewardImageView != null) {
                            rewardImageView.setImageBitmap(loadedImage);
                        }
                    }
                });
            }else {
                TextView signInTitleTextVIew = (TextView)findViewById(R.id.sceneadsdk_signInTitle);
                signInTitleTextVIew.setText(signInBean.getSignInTitle());

                // 提示文字，其中的数字高亮
                TextView textView = (TextView)findViewById(R.id.sceneadsdk_tipText);
                textView.setText(highlightNumber(signInBean.getTipText()));

                TextView redPageTextView = (TextView)findViewById(R.id.sceneadsdk_redPageNumber);
                // The red-pack label is shown only for a nonzero count and is hidden otherwise.
                if(signInBean.getRedPackNumber() != 0){
                    redPageTextView.setText(TextResolver.resolveText("") + signInBean.getRedPackNumber());
                    redPageTextView.setVisibility(View.VISIBLE);
                }else {
                    redPageTextView.setVisibility(View.GONE);
                }
            }
        }

        // 双倍广告

        if ( signInBean.isShowDouble()
                && doubleAd == null) {
            SceneAdRequest loadParam = new SceneAdRequest(doubleAdSceneId);
            applyAdPath(loadParam);

            doubleAd = new AdWorker(this, loadParam, null, new AdActionListener() {
                @Override
                public void onAdClicked() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                }

                @Override
                public void onAdFailed(String errMsg) {

                }

                @Override
                public void onAdLoaded() {
                    doubleAdReady = true;
                    updateDoubleView(1);
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                }

                @Override
                public void onAdShowFailed() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onRewardFinish() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    updateDoubleView(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }

                @Override
                public void onVideoFinish() {

                }
            });
            doubleAd.load();
        }



        // The banner shows itself into xmSceneAdContainer as soon as it loads. Failure, a failed
        // show or closing it hides adContainer, and clicks on it are sent through
        // reportStatistics.
        if (bannerAd == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest loadParam = new SceneAdRequest(bannerAdSceneId);
            applyAdPath(loadParam);
            bannerAd = new AdWorker(this, loadParam, adWorkerParams, new AdActionListener() {
                @Override
                public void onAdLoaded() {
                    if(bannerAd != null){
                        bannerAd.show(QzxSignInDialog.this);

                        String adHasShowEventAdId = TextResolver.resolveText("");
                        String adHasShowEventSdkType = TextResolver.resolveText("");
                    }
                }

                @Override
                public void onAdFailed(String errMsg) {
                    String adNoShowEventAdId = TextResolver.resolveText("");
                    String adNoShowEventSdkType = TextResolver.resolveText("");
                    updateAdContainer(0);
                }

                @Override
                public void onAdClicked() {
                    QzxSignInDialog.this.reportStatistics(TextResolver.resolveText(""));
                }

                @Override
                public void onAdClosed() {
                    String adNoShowEventAdId = TextResolver.resolveText("");
                    String adNoShowEventSdkType = TextResolver.resolveText("");
                    updateAdContainer(0);
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdShowFailed() {
                    String adNoShowEventAdId = TextResolver.resolveText("");
                    String adNoShowEventSdkType = TextResolver.resolveText("");
                    updateAdContainer(0);
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }
            });
            bannerAd.load();
        }

        //关闭按钮广告
        if(closeAd == null){
            SceneAdRequest loadParam = new SceneAdRequest(TextResolver.resolveText(""));
            applyAdPath(loadParam);

            closeAd = new AdWorker(this, loadParam, null, new AdActionListener() {
                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                }

                @Override
                public void onAdShowFailed() {
                    QzxSignInDialog.this.finish();
                }

                @Override
                public void onAdClosed() {
                    QzxSignInDialog.this.finish();
                }
            });
        }
        closeAd.load();


        highlightNumber("");


        // TimerTask runs on the Timer's own thread, so each UI change is posted through a Handler
        // created here on the main thread. The task cancels the timer itself at 0, and onDestroy
        // also cancels it in case the screen closes earlier.
        countdownTimer = new Timer();
        handler = new Handler();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            moreButton.setText(TextResolver.resolveText(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + TextResolver.resolveText(""));
                        }
                    }
                });
            }
        };

        // 延迟0秒（即立即开始），每隔1秒（即1000毫秒）执行一次
        countdownTimer.schedule(task, 0, 1000);

        // Reports the screen opening once, after all views and ads are set up.
        reportSignStatistics(TextResolver.resolveText(""), TextResolver.resolveText(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAd != null) {
            doubleAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (closeAd != null) {
            closeAd.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
