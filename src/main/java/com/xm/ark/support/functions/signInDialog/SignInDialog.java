/*
 * Runs a full-screen sign-in reward dialog as an Activity. It reads a SignInDialogBean from the
 * launching intent. It then picks one of two layouts: a three-day layout when the bean's three-day
 * count parses to 1..3, or else a seven-day layout whose more button waits on a countdown. Up to
 * four AdWorker instances (double, banner, close, video) load in onCreate, and their callbacks set
 * the ready flags that onClick and showCloseAdEvent read before showing an ad. Results requested
 * from the controllers come back as EventBus events, which update the ticker, hide the loading
 * dialog or finish the activity. EventBus registration in onCreate is matched by unregistration in
 * onDestroy, which also destroys ads and cancels the countdown timer.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadListener;

public class SignInDialog extends BaseActivity implements View.OnClickListener {
    static {
        TextResolver.resolveText("");
    }

    public static final String CONFIG = TextResolver.resolveText("");
    /**
     * Intent extra key under which onCreate looks for the bean as a Serializable, used only when
     * no JSON string extra is present.
     */
    public static final String CONFIG_JSON_OBJECT = TextResolver.resolveText("");
    /**
     * Intent extra key under which onCreate looks for the bean as a JSON string; this form is
     * checked first.
     */
    public static final String CONFIG_STRING = TextResolver.resolveText("");
    /**
     * Ad code ids passed to createAdRequest, one for each AdWorker built in onCreate.
     */
    private static final String doubleAdKey = TextResolver.resolveText("");
    private static final String bannerAdKey = TextResolver.resolveText("");
    private static final String closeAdKey = TextResolver.resolveText("");
    private static final String videoAdKey = TextResolver.resolveText("");
    Context context;
    /**
     * Set only by the matching ads' onAdLoaded callbacks; onClick and showCloseAdEvent fall back
     * to a toast or to finish() while a flag is still false.
     */
    boolean doubleAdReady, closeAdReady, videoAdReady;
    Timer countdownTimer;
    /**
     * Starts at 0 and is raised to 4 only by showSignInView, so in three-day mode the more
     * button's close path is usable at once.
     */
    int countdownSeconds = 0;
    Handler handler;
    private TickerView tickerView;
    TextView videoAdButton;
    private TextView doubleButton;
    Button moreButton;
    private SignInDialogBean signInBean;
    private RelativeLayout winningContent;
    private ImageView headImage;
    private AdWorker doubleAd, videoAd, closeAd;
    AdWorker bannerAd;
    LinearLayout adLayout;
    private View animView;
    /**
     * Slot 0 is a placeholder, so day number i maps straight to signPointIds[i]; showSignInView
     * reads slots 1..6 as TextViews and treats the seventh point as an ImageView.
     */
    private int[] signPointIds = {0, R.id.sign_point1,
            R.id.sign_point2,
            R.id.sign_point3,
            R.id.sign_point4,
            R.id.sign_point5,
            R.id.sign_point6,
            R.id.sign_point7};
    /**
     * Holds only the first two three-day points; the third is the ImageView iv_sign_3day_point3,
     * handled separately in onCreate.
     */
    private int[] threeDayPointIds = {R.id.tv_sign_3count_point1,
            R.id.tv_sign_3count_point2};
    /**
     * Parsed from the bean in onCreate; it stays 0 when parsing fails, which selects the seven-day
     * layout and turns off reportSignAction.
     */
    private int threeDaySignDay = 0;
    private SceneAdPath adPath;

    /**
     * Any value other than 0 shows the button, and 0 hides it; in three-day mode it does nothing,
     * because the double ad is never created there.
     */
    final void setDoubleButtonVisible(int i) {
        if (isThreeDayMode()) {
            return;
        }
        doubleButton.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(TextResolver.resolveText(""));
    }

    /**
     * Builds the seven-day layout: the title image, the colored status text, six numbered day
     * points, the seventh gift point and the more-button countdown.
     */
    private void showSignInView() {
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }
        TextView signInTextView = findViewById(R.id.sceneadsdk_signInTxt);
        if (signInBean.getSignDay() == 7) {
            ForegroundColorSpan colorText = new ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")));
            SpannableString spanny = new SpannableString(String.format(Locale.CHINA, TextResolver.resolveText(""), 7));
            // Seven-day case: the span colors the single character at offset 5 of the formatted
            // text, so changing the format text moves the colored character.
            spanny.setSpan(colorText, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            signInTextView.setText(spanny);
        } else {
            ForegroundColorSpan signDayForegroundColorSpan = new ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")));
            ForegroundColorSpan rmbForegroundColorSpan = new ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")));
            SpannableString spanny = new SpannableString(
                    String.format(
                            Locale.CHINA,
                            TextResolver.resolveText(""),
                            signInBean.getSignDay(),
                            7,
                            signInBean.getRmb() == null ? TextResolver.resolveText("") : TextResolver.resolveText("") + signInBean.getRmb() + TextResolver.resolveText("")
                    ));
            // Fixed character offsets into the formatted string; a longer inserted value, such as
            // a two-digit sign day, shifts the characters that follow.
            spanny.setSpan(signDayForegroundColorSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanny.setSpan(rmbForegroundColorSpan, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                ForegroundColorSpan rmbTextSpan = new ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")));
                // The span covers the rmb text itself, e.g. rmb "5" colors offsets 11..12 and rmb
                // "10" colors offsets 11..13.
                spanny.setSpan(rmbTextSpan, 11, 11 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signInTextView.setText(spanny);
        }
        // Day i is lit when signDay >= i, e.g. signDay 3 lights points 1, 2 and 3 and leaves 4 to
        // 6 dimmed.
        for (int i = 1; i <= 6; i++) {
            TextView textView = findViewById(signPointIds[i]);
            textView.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                textView.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                textView.setTextColor(Color.parseColor(TextResolver.resolveText("")));
            } else {
                textView.setTextColor(Color.parseColor(TextResolver.resolveText("")));
                textView.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }
        }
        ImageView signPoint7 = findViewById(R.id.sign_point7);
        // A remote red-pack image replaces the seventh point when a URL is given; otherwise a
        // local gift image is used, opened only on day 7.
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (signPoint7 != null) {
                        signPoint7.setImageBitmap(loadedImage);
                    }
                }
            });
        } else {
            if (signInBean.getSignDay() == 7) {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                signPoint7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }
        }
        // The more button only becomes usable once this countdown reaches zero
        countdownSeconds = 4;
        // The Timer runs on a background thread, so the tick only updates the counter there and
        // posts the UI change to the Handler created here on the main thread.
        countdownTimer = new Timer();
        handler = new Handler();
        // The first tick runs at once (delay 0), so the count goes 4→3 immediately, then to 2, 1
        // and 0 at one-second steps; at 0 the text changes and the timer cancels itself, about
        // three seconds after start.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                handler.post(() -> {
                    if (countdownSeconds <= 0) {
                        moreButton.setText(TextResolver.resolveText(""));
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                    } else {
                        moreButton.setText(countdownSeconds + TextResolver.resolveText(""));
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * adPath must already be set, which onCreate does before it creates any AdWorker.
     */
    private SceneAdRequest createAdRequest(String codeId) {
        SceneAdRequest adRequest = new SceneAdRequest(codeId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    /**
     * Reports only in three-day mode: it puts the day, action and extra into a JSON object,
     * formats that into a launch string and hands it to LaunchUtils; a JSONException is printed
     * and the report dropped.
     */
    private void reportSignAction(String action, String extra) {
        if (threeDaySignDay > 0 && threeDaySignDay <= 3) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TextResolver.resolveText(""), threeDaySignDay);
                jsonObject.put(TextResolver.resolveText(""), action);
                jsonObject.put(TextResolver.resolveText(""), extra);
                LaunchUtils.launchFromJson(this, String.format(TextResolver.resolveText("")
                        , jsonObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Any exception, including a null stage, is swallowed, so statistics failures never reach the
     * dialog's flow.
     */
    private void reportQzxStatistics(String stage) {
        try {
            JSONObject param = new JSONObject();
            param.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            // Only one stage value adds a second parameter to the request; the other stages send
            // the single base entry.
            if (stage.equals(TextResolver.resolveText(""))) {
                param.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(stage, param);
        } catch (Exception ignored) {
        }

    }

    // Sign-in over three days, counted from 1 to 3
    private boolean isThreeDayMode() {
        return threeDaySignDay > 0 && threeDaySignDay <= 3;
    }

    /**
     * Sends one event map holding the trigger source, the reward amount as text, the coin source
     * and the title from the bean.
     */
    final void reportRewardStatistics(String from) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put(TextResolver.resolveText(""), from);
        extras.put(TextResolver.resolveText(""), String.valueOf(signInBean.getReward()));
        extras.put(TextResolver.resolveText(""), signInBean.getCoinFrom());
        extras.put(TextResolver.resolveText(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(TextResolver.resolveText(""), extras);
    }

    /**
     * Posts to the UI thread so ad callbacks can call it from any thread; 0 hides the ad layout
     * and any other value shows it.
     */
    static void setAdLayoutVisible(SignInDialog signInDialog, int i) {
        signInDialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signInDialog.adLayout.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the dialog with no exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Result of the controller's double request: case 1 closes the loading dialog opened in the
     * double ad's onRewardFinish and doubles the ticker, e.g. reward 50 shows 100; case 2 only
     * closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent dataEvent) {
        if (dataEvent == null) {
            return;
        }

        switch (dataEvent.getWhat()) {
            case 1:
                // Three-day mode has no double reward, so case 1 leaves the ticker unchanged
                // there.
                if (isThreeDayMode()) {
                    return;
                }
                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(TextResolver.resolveText(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The id checks are separate ifs, not else-ifs, and every click ends with the click-tracking
     * call.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            // On day 3 the more button leads on to the next screen through LaunchUtils and closes
            // the dialog, without the close ad.
            if (threeDaySignDay == 3) {
                reportSignAction(TextResolver.resolveText(""), TextResolver.resolveText(""));
                LaunchUtils.launchFromJson(this, TextResolver.resolveText(""));
                finish();
            } else if (countdownSeconds <= 0) {
                if (closeAdReady) {
                    SignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                reportQzxStatistics(TextResolver.resolveText(""));
                reportRewardStatistics(TextResolver.resolveText(""));
                reportSignAction(TextResolver.resolveText(""), TextResolver.resolveText(""));
            }
        }
        if (id == R.id.sceneAdSd_double_btn) {
            reportRewardStatistics(TextResolver.resolveText(""));
            StatisticsManager.getInstance(this).reportWithExtras(signInBean.getFromTitle(),
                    TextResolver.resolveText(""), "");
            // The double ad is shown only after it has loaded; its reward is handled in its
            // onRewardFinish callback.
            if (doubleAdReady && doubleAd != null) {
                doubleAd.show(this);
            } else {
                ToastUtils.showSingleToast(this,
                        getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        if (id == R.id.sceneAdSd_video_ad_btn) {
            reportRewardStatistics(TextResolver.resolveText(""));
            StatisticsManager.getInstance(this).reportWithExtras(signInBean.getFromTitle(),
                    TextResolver.resolveText(""), "");
            // The video reward is handled in the video ad's onRewardFinish, which reveals the
            // close button and requests the extra award.
            if (videoAdReady && videoAd != null) {
                videoAd.show(this);
            } else {
                ToastUtils.showSingleToast(this, TextResolver.resolveText(""));
            }
            reportSignAction(TextResolver.resolveText(""), TextResolver.resolveText(""));
        }
        // Uses the same close-ad decision as the more button, then records the close in three-day
        // mode.
        if (id == R.id.iv_dialog_close_btn) {
            if (closeAdReady) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportSignAction(TextResolver.resolveText(""), TextResolver.resolveText(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters: views are bound and EventBus is registered before the bean is read, and
     * adPath is set before any AdWorker is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        doubleAdReady = false;
        closeAdReady = false;
        this.context = this;
        winningContent = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface font = Typeface.createFromAsset(getAssets(), TextResolver.resolveText(""));
        tickerView.setTypeface(font);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        videoAdButton = findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animView = this.findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The JSON string form takes precedence; when neither extra is present a toast is shown
        // and signInBean stays null.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, TextResolver.resolveText(""), Toast.LENGTH_LONG).show();
        }
        // A missing ad-path extra falls back to an empty SceneAdPath, so createAdRequest never
        // sets a null path.
        Parcelable configPath = intent.getParcelableExtra(TextResolver.resolveText(""));
        if (configPath != null) {
            adPath = (SceneAdPath) configPath;
        } else {
            adPath = new SceneAdPath();
        }
        // A parse failure, or a null bean, leaves threeDaySignDay at 0, and the null check below
        // then closes the dialog.
        try {
            threeDaySignDay = Integer.valueOf(signInBean.getSign3WithCount());
        } catch (Exception e) {

        }
        if (signInBean == null) {
            finish();
            return;
        }
        // The format pattern is built from the reward's digit count (3 for reward 120), and 0 is
        // formatted with it; the first setText passes false, the second uses the default.
        String rewardCntString = String.valueOf(signInBean.getReward());
        String regex = TextResolver.resolveText("") + rewardCntString.length() + TextResolver.resolveText("");
        tickerView.setText(String.format(regex, 0), false);
        tickerView.setText(rewardCntString);
        TextView unitTextView = findViewById(R.id.general_winning_unit1);
        // A unit from the bean wins; otherwise RewardUnitUtils fills in the unit text view.
        if (signInBean.getRewardUnit() != null) {
            unitTextView.setText(signInBean.getRewardUnit());
        } else {
            RewardUnitUtils.replaceInTextView(unitTextView);
        }

        if (threeDaySignDay > 0 && threeDaySignDay <= 3) {
            reportSignAction(TextResolver.resolveText(""), "");
            findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
            headImage.setImageResource(threeDaySignDay == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success
                    : R.mipmap.sceneadsdk_signin_title_sign);
            videoAdButton.setVisibility(View.VISIBLE);
            // Uses the SDK-wide reward unit when ad params exist; an empty unit falls back to a
            // default text before formatting the video button label.
            String cointype = AdSdkManager.getAdParams() != null
                    ? AdSdkManager.getAdParams().getRewardUnit() : TextResolver.resolveText("");
            String cointypeStr = String.format(TextResolver.resolveText(""), TextUtils.isEmpty(cointype) ? TextResolver.resolveText("") : cointype);
            videoAdButton.setText(cointypeStr);
            TextView signInTextView = findViewById(R.id.sceneadsdk_signInTxt);
            // Day 3 is the final day: it gets its own text, relabels the more button, and shows
            // and wires up the close button.
            if (threeDaySignDay == 3) {
                signInTextView.setText(Html.fromHtml(TextResolver.resolveText("")));
                moreButton.setText(TextResolver.resolveText(""));
                View closeButton = findViewById(R.id.iv_dialog_close_btn);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(this);
            } else {
                String signInDaySpan = String.format(TextResolver.resolveText(""), threeDaySignDay);
                int fontSize = 13;
                signInTextView.setTextSize(fontSize);
                signInTextView.setText(Html.fromHtml(signInDaySpan));
            }
            // Point i+1 is lit when threeDaySignDay >= i+1, e.g. day 1 lights only the first point
            // and day 2 lights both.
            for (int i = 0; i < threeDayPointIds.length; i++) {
                TextView textView = findViewById(threeDayPointIds[i]);
                textView.setText(String.valueOf(i + 1));
                try {
                    if (threeDaySignDay >= i + 1) {
                        textView.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                        textView.setTextColor(Color.parseColor(TextResolver.resolveText("")));
                    } else {
                        textView.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                        textView.setTextColor(Color.parseColor(TextResolver.resolveText("")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The third point shows its opened image only on day 3.
            ImageView point = findViewById(R.id.iv_sign_3day_point3);
            point.setBackgroundResource(threeDaySignDay == 3 ? R.mipmap.scenesdk_open_5rmb_redpack
                    : R.mipmap.scenesdk_signin_5yuan_award);

            // Pulses the third point between 0.9x and 1.2x around its center, 300 ms each way,
            // repeating forever in reverse.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setRepeatCount(-1);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            point.setAnimation(scaleAnimation);
        } else {
            showSignInView();
        }
        // Moves animView from one parent height above to one parent height below over 1200 ms;
        // fillAfter keeps it at the end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        long duration = 1200;
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        animView.startAnimation(translateAnimation);
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).reportSimpleEvent(signInBean.getWindowName());
        }
        // The double ad is built only in seven-day mode and only when the bean allows doubling;
        // the button stays hidden until onAdLoaded.
        if (!isThreeDayMode() && doubleAd == null && signInBean.showDouble()) {
            doubleAd = new AdWorker(this, createAdRequest(doubleAdKey),
                    null, new AdActionListener() {
                @Override
                public void onAdLoaded() {
                    doubleAdReady = true;
                    setDoubleButtonVisible(1);
                }

                // Hides the button so it cannot be used twice, shows a loading dialog and asks the
                // controller for the doubled reward; the result returns as a SignInDataEvent to
                // handleEvent.
                @Override
                public void onRewardFinish() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    setDoubleButtonVisible(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }
            });
            doubleAd.load();
        }
        // The banner renders into xmSceneAdContainer; on load it is shown with the background
        // animation, and on close or any failure the ad layout is hidden.
        if (bannerAd == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAd = new AdWorker(this, createAdRequest(bannerAdKey), adWorkerParams, new AdActionListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerAd != null) {
                        bannerAd.show(SignInDialog.this);
                        openFlowAdAnimation();
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                    }
                }

                @Override
                public void onAdClicked() {
                    reportRewardStatistics(TextResolver.resolveText(""));
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClosed() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    setAdLayoutVisible(SignInDialog.this, 0);
                }

                @Override
                public void onAdFailed(String errMsg) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    setAdLayoutVisible(SignInDialog.this, 0);
                }

                @Override
                public void onAdShowFailed() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    setAdLayoutVisible(SignInDialog.this, 0);
                }
            });
            bannerAd.load();
        }
        // Closing this ad is what ends the dialog when the close ad path is taken.
        if (closeAd == null) {
            closeAd = new AdWorker(this, createAdRequest(closeAdKey),
                    null,
                    new AdActionListener() {
                        @Override
                        public void onAdLoaded() {
                            closeAdReady = true;
                        }

                        @Override
                        public void onAdClosed() {
                            finish();
                        }
                    });
            closeAd.load();
        }
        // After the video reward, the close button is revealed on the UI thread and the extra
        // award is requested; the reply arrives as a SignInJddDataEvent in showJddAward.
        if (videoAd == null) {
            videoAd = new AdWorker(this, createAdRequest(videoAdKey),
                    null, new AdActionListener() {
                @Override
                public void onAdLoaded() {
                    videoAdReady = true;
                }

                @Override
                public void onRewardFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.iv_dialog_close_btn).setVisibility(View.VISIBLE);
                        }
                    });
                    SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
                }
            });
            videoAd.load();
        }
        reportQzxStatistics(TextResolver.resolveText(""));
    }

    /**
     * Destroys the ads built in onCreate and cancels the countdown so no further ticks run, then
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAd != null) {
            doubleAd.destroy();
            doubleAd = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog can only be closed through its buttons or the
        // close ad flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reveals the ad background view and plays its animation; the banner's onAdLoaded calls it
     * after showing the banner.
     */
    public void openFlowAdAnimation() {
        View view = findViewById(R.id.sceneAdSd_ad_bg);
        view.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        view.startAnimation(operatingAnim);
    }

    /**
     * Answer to hasShowCloseAd: the close ad is shown only when the reply allows it (isShow 1) and
     * the ad has loaded, and the dialog content is hidden behind it; every other case finishes the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent showAdEvent) {
        if (showAdEvent == null) {
            return;
        }

        if (showAdEvent.getWhat() == 1) {
            if (showAdEvent.getData().getIsShow() == 1 && closeAdReady) {
                if (closeAd != null) {
                    closeAd.show(this);
                    winningContent.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                SignInJddAwardBean data = event.getData();
                if (data == null) {
                    ToastUtils.showSingleToast(this, TextResolver.resolveText(""));
                    return;
                }

                int jddCoinCount = data.getCoinCount();
                if (threeDaySignDay == 3) {
                    ToastUtils.showSingleToast(this, String.format(TextResolver.resolveText(""), jddCoinCount));
                } else {
                    tickerView.setText(String.valueOf(signInBean.getReward() + jddCoinCount));
                }

                break;
            // Case 3 shows only a short toast and leaves the ticker unchanged.
            case 3:
                Toast.makeText(getApplicationContext(), TextResolver.resolveText(""),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
        }
    }

}
