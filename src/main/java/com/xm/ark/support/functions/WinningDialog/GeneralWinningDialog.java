/*
 * Shows a reward result as a dialog-styled Activity, set up from a GeneralWinningDialogBean taken
 * from the launching Intent. onCreate reads the bean and builds the screen from it: close-button
 * mode, new-user tag, title image, more button and reward ticker. It then creates up to three
 * AdWorkers: a double-reward ad, a banner flow ad and an ad shown on close. Ad callbacks set the
 * doubleAdLoaded and closeAdLoaded flags, which onClick reads to choose between showing an ad and
 * finishing. A finished double-reward ad starts one of three doubling requests, whose results
 * update the ticker through IDoubleListener or EventBus events.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SimpleLoadingListener;

/**
 * Registers itself as the click listener for the close, more and double buttons, and with EventBus
 * for the doubling and close-ad events.
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {
    public static final String CONFIG = TextResolver.resolveText("");
    public static final int DOUBLE_CODE = 10004;
    /**
     * CONFIG_JSON_OBJECT carries the bean as a Serializable; CONFIG_STRING carries it as JSON
     * text, and onCreate checks the string extra first.
     */
    public static final String CONFIG_JSON_OBJECT = TextResolver.resolveText("");
    public static final String CONFIG_STRING = TextResolver.resolveText("");
    /**
     * When the bean's hasShowTitleImage equals this value, the title image is shown as laid out,
     * with no URL loaded.
     */
    private static final String titleImageFlag = TextResolver.resolveText("");
    GeneralWinningDialogBean winningBean;
    ImageView closeButton;
    /**
     * Seconds left before the close button appears when closeType is 1; the Timer thread
     * decrements it and the posted runnable reads it on the main thread.
     */
    int countDown = 3;
    Context context;
    Timer countDownTimer;
    TextView countDownCloseText;
    /**
     * Created with the activity on the main thread, so runnables posted from the Timer thread
     * change views on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Set only by the double ad's onAdLoaded; onClick shows the double ad only when this is true.
     */
    boolean doubleAdLoaded;
    /**
     * Set only by the close ad's onAdLoaded; until then, closing or a type 1 or 3 more button
     * finishes at once.
     */
    boolean closeAdLoaded;
    /**
     * Result of calculateOpenSimulateClick, computed only once the close ad has loaded; gates the
     * gift animation for more-button type 3.
     */
    boolean simulateClickReady;
    /**
     * Taken from DoubleRequestSaver.peek() at the end of onCreate and cleared in onDestroy; when
     * non-null it handles doubling after the reward video.
     */
    IGeneralDialogDoubleRequest doubleRequest;
    private CommonRewardGiftView giftView;

    /**
     * Adds a full-screen CommonRewardGiftView to the decor view on the first call and reuses it
     * afterwards; the close ad is shown only when the animation's callback runs.
     */
    private void showGiftAnimation() {
        if (giftView == null) {
            giftView = new CommonRewardGiftView(this);
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            decor.addView(giftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        giftView.openGiftAnimation(() -> {
            if (closeAd != null) {
                closeAd.show(GeneralWinningDialog.this);
            }
        });
    }

    /**
     * Created only when isShowDoubleBtn is 1.
     */
    private AdWorker doubleAd;
    /**
     * Created only when the bean has a close-dialog position; its onAdClosed finishes the
     * activity.
     */
    private AdWorker closeAd;
    /**
     * Loaded when the double ad is shown and displayed when that ad closes, so it can finish
     * loading while the double ad plays.
     */
    AdWorker afterDoubleAd;
    /**
     * Banner ad placed into the xmSceneAdContainer view when isShowAd is 1.
     */
    AdWorker flowAd;

    private Button moreButton;
    private LinearLayout adLayout;
    private RelativeLayout contentLayout;
    private View animImage;
    private ImageView newUserTag;
    private TextView rewardTipText;
    private TextView tipsText;
    /**
     * Comes from the Intent, or is a new SceneAdPath when the Intent has none; applyAdPath
     * attaches it to every ad request built here.
     */
    private SceneAdPath adPath;

    private TickerView rewardTicker;

    /**
     * Reports the click source with the reward, coin source and source title; winningBean must
     * already be set, since its getters are called without a null check.
     */
    final void reportClick(String from) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(TextResolver.resolveText(""), from);
        hashMap.put(TextResolver.resolveText(""), String.valueOf(winningBean.getReward()));
        hashMap.put(TextResolver.resolveText(""), winningBean.getCoinFrom());
        hashMap.put(TextResolver.resolveText(""), winningBean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(TextResolver.resolveText(""), hashMap);
    }

    /**
     * doubleRequest must be non-null; onRewardFinish calls this only in that case. On success the
     * loading dialog is hidden and the ticker shows the new amount, unless the activity is already
     * destroyed. On failure the dialog is hidden and the ticker keeps the original reward.
     */
    final void requestDouble() {
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int amount) {
                if (isDestory()) {
                    return;
                }
                hideDialog();
                if (rewardTicker != null) {
                    rewardTicker.setText(String.valueOf(amount));
                }
            }

            @Override
            public void onFail(String msg) {
                hideDialog();
            }
        });
    }

    private TextView doubleNumText;
    private TextView doubleBtnText;

    /**
     * 0 hides the ad area and any other value shows it; runOnUiThread lets ad callbacks call this
     * from any thread.
     */
    final void setAdLayoutVisible(final int isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow == 0) {
                    adLayout.setVisibility(View.GONE);
                } else {
                    adLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 奖励为-1时隐藏Ticker区域，否则显示
     *
     * @param times 奖励数
     */
    private void setTickerVisible(int times) {
        // Only -1 hides the area; 0 and other negative values still show it.
        if (times == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 hides the double button and its multiple tag, and any other value shows them. The text is
     * set and the tag animation started either way. onAdLoaded passes isShowDoubleBtn, which is 1
     * whenever the double ad exists, and onRewardFinish passes 0 to hide them once the reward is
     * earned.
     */
    static void updateDoubleButton(GeneralWinningDialog dialog, int isShow) {
        if (isShow == 0) {
            dialog.doubleBtnText.setVisibility(View.GONE);
        } else {
            dialog.doubleBtnText.setVisibility(View.VISIBLE);
        }
        dialog.doubleBtnText.setText(TextResolver.resolveText(""));

        if (isShow == 0) {
            dialog.doubleNumText.setVisibility(View.GONE);
        } else {
            dialog.doubleNumText.setVisibility(View.VISIBLE);
        }
        // The multiple string from the bean goes into a resolved format pattern for the tag text.
        dialog.doubleNumText.setText(String.format(TextResolver.resolveText(""), dialog.winningBean.getMultiple()));
        Animation animation = AnimationUtils.loadAnimation(dialog, R.anim.sceneadsdk_double_btn_tag_anim);
        dialog.doubleNumText.startAnimation(animation);
    }

    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
    }

    /**
     * Does nothing unless the bean names an after-double position. Each call creates and loads a
     * fresh worker, replacing any earlier afterDoubleAd.
     */
    static void loadAfterDoubleAd(GeneralWinningDialog dialog) {
        if (dialog.winningBean != null && !TextUtils.isEmpty(dialog.winningBean.getAdPositionAfterDouble())) {
            SceneAdRequest afterDoubleAdRequest = new SceneAdRequest(dialog.winningBean.getAdPositionAfterDouble());
            dialog.applyAdPath(afterDoubleAdRequest);
            dialog.afterDoubleAd = new AdWorker(dialog, afterDoubleAdRequest);
            dialog.afterDoubleAd.load();
        }
    }

    /**
     * Only more-button type 3 with simulateClick settings can return true. overCount is
     * currentCount minus afterHowMannyTimes: with 7 and 3 it is 4. everyNumTimes 2 gives 4 % 2 ==
     * 0, so true; 3 gives a remainder of 1, so false; 0 means every count past the threshold
     * qualifies. An overCount of 0 or less is always false. On true, the more button's text is
     * also changed.
     */
    public boolean calculateOpenSimulateClick() {
        if (winningBean.getMoreBtnJumpType() == 3 && winningBean.getSimulateClick() != null) {
            int overCount = winningBean.getSimulateClick().getCurrentCount() - winningBean.getSimulateClick().getAfterHowMannyTimes();
            int times = winningBean.getSimulateClick().getEveryNumTimes();
            if (overCount > 0 && (times == 0 || overCount % times == 0)) {
                moreButton.setText(TextResolver.resolveText(""));
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        // Passing 0 for both animations to overridePendingTransition removes the exit transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Delivered on the main thread. What 12 means doubling is done: the loading dialog is hidden
     * and the ticker set. What 11 only hides the dialog; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent wheelEvent) {
        if (wheelEvent == null) {
            return;
        }
        switch (wheelEvent.getWhat()) {
            case 12:
                ((BaseActivity) context).hideDialog();
                // A third-party value wins; otherwise reward times multiple, e.g. reward 100 and
                // multiple "2" show 200. parseInt throws if multiple is not an integer string.
                if (winningBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(winningBean.getThirdParthDoubleAfter());
                } else {
                    int times = Integer.parseInt(winningBean.getMultiple());
                    rewardTicker.setText(String.valueOf(winningBean.getReward() * times));
                }
                break;
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
        }
    }

    /**
     * Kept in a field so onDestroy can remove the same runnable if the delayed show has not run
     * yet.
     */
    private Runnable showMoreBtnRunnable = () -> ViewUtils.show(moreButton);

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With a loaded close ad, the ad is shown and the content hidden; finishing then happens
        // in the close ad's onAdClosed. The launch and the report below run in both branches.
        if (v.getId() == R.id.sceneAdSdk_close) {
            if (winningBean.getCloseDialogPosition() != null && closeAdLoaded) {
                closeAd.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchUtils.launchFromJson(this, TextResolver.resolveText(""));
            reportClick(TextResolver.resolveText(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Jump types: -1 reports and finishes; 1 shows the close ad, with an optional toast; 0
            // runs a WeChat task; 2 just finishes; 3 plays the gift animation before the close ad;
            // 4 launches and finishes. Any other value does nothing on click.
            if (winningBean.getMoreBtnJumpType() == -1) {
                String text = winningBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportWithExtras(winningBean.getFromTitle(), TextResolver.resolveText("") + text, "");
                finish();
            } else if (winningBean.getMoreBtnJumpType() == 1) {
                if (winningBean.getCloseDialogPosition() != null && closeAdLoaded && closeAd != null) {
                    closeAd.show(this);
                    String toastText = winningBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(toastText)) {
                        ToastUtils.showSingleToast(this, toastText);
                    }
                } else {
                    finish();
                }
                reportClick(TextResolver.resolveText(""));
            } else if (winningBean.getMoreBtnJumpType() == 0) {
                String text = winningBean.getMoreBtnText();
                WechatTaskController.getIns(this.getApplicationContext()).getAndExecWxTask(TextResolver.resolveText(""));
                reportClick(TextResolver.resolveText(""));
                StatisticsManager.getInstance(this).reportWithExtras(winningBean.getFromTitle(), TextResolver.resolveText("") + text, "");
                finish();
            } else if (winningBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (winningBean.getMoreBtnJumpType() == 3) {
                // simulateClickReady can only be true after the close ad loaded, so this also
                // needs the count rule in calculateOpenSimulateClick to pass.
                if (simulateClickReady && closeAdLoaded && closeAd != null) {
                    showGiftAnimation();
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (winningBean.getMoreBtnJumpType() == 4) {
                String text = winningBean.getMoreBtnText();
                StatisticsManager.getInstance(this).reportWithExtras(winningBean.getFromTitle(), TextResolver.resolveText("") + text, "");
                LaunchUtils.launchFromJson(this, TextResolver.resolveText(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            // The click is reported even when no ad is ready, before the loaded check.
            reportClick(TextResolver.resolveText(""));
            StatisticsManager.getInstance(this).reportWithExtras(winningBean.getFromTitle(), TextResolver.resolveText(""), "");

            if (doubleAdLoaded && doubleAd != null) {
                doubleAd.show(this);
            } else {
                // Without a loaded double ad, the user gets a no-ad toast and the dialog stays
                // open.
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Runs after every branch, including clicks that end in finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);

        // Both flags start false; only the ad callbacks set them to true.
        doubleAdLoaded = false;
        closeAdLoaded = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets(), TextResolver.resolveText(""));
        rewardTicker.setTypeface(typeface);//加载Ticker中的字体，所有数字使用自定义字体
        countDownCloseText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeButton = findViewById(R.id.sceneAdSdk_close);
        closeButton.setOnClickListener(this);
        countDownTimer = new Timer();
        newUserTag = findViewById(R.id.sceneAdSdk_newUser);
        doubleBtnText = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtnText.setOnClickListener(this);
        doubleNumText = findViewById(R.id.sceneAdSd_num_anim);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);
        // Registered before the bean check, so an early finish still reaches onDestroy's
        // unregister.
        EventBus.getDefault().register(this);

        // Any exception while reading extras is swallowed; a missing bean is caught by the null
        // check below.
        try {
            Intent intent = getIntent();
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                winningBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                winningBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, TextResolver.resolveText(""), Toast.LENGTH_LONG).show();
            }
            // The SceneAdPath extra is cast directly from the Parcelable.
            Parcelable adPathParcelable = intent.getParcelableExtra(TextResolver.resolveText(""));
            if (adPathParcelable != null) {
                adPath = (SceneAdPath) adPathParcelable;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {

        }
        // Returning here keeps the setup below from dereferencing a null bean.
        if (winningBean == null) {
            finish();
            return;
        }

        // Without a reward unit both unit views get the default replacement; with one, only the
        // first view's text is set.
        if (winningBean.getRewardUnit() == null) {
            RewardUnitUtils.replaceInTextView((TextView) findViewById(R.id.general_winning_unit1));
            RewardUnitUtils.replaceInTextView((TextView) findViewById(R.id.general_winning_unit2));
        } else {
            TextView text = findViewById(R.id.general_winning_unit1);
            text.setText(winningBean.getRewardUnit());
        }

        if (!TextUtils.isEmpty(winningBean.getTips())) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(winningBean.getTips()));
        }

        if (winningBean == null) {
            finish();
        } else {
            /**
             * 关闭按钮类型；0：全程显示，1：倒计时结束后显示，-1：不显示关闭按钮
             */
            int closeType = winningBean.getCloseType();
            // closeType -1 hides both views; 0 shows the close button at once; 1 shows a countdown
            // first.
            if (closeType == -1) {
                countDownCloseText.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            }
            if (closeType == 0) {
                countDownCloseText.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            } else if (closeType == 1) {
                countDownCloseText.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                countDownCloseText.setText(String.format(TextResolver.resolveText(""), countDown));
                // The first tick comes after 1000 ms and then every 1000 ms. Starting from 3,
                // ticks at 1 s and 2 s show 2 and 1; at 3 s countDown is 0, so the close button
                // appears and the timer is cancelled.
                countDownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        countDown = countDown - 1;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (countDown <= 0) {
                                    countDownCloseText.setVisibility(View.GONE);
                                    closeButton.setVisibility(View.VISIBLE);
                                    countDownTimer.cancel();
                                } else {
                                    countDownCloseText.setText(String.format(TextResolver.resolveText("CFVF"), countDown));
                                }
                            }
                        });
                    }
                }, 1000, 1000);
            }
            // 0 hides the tag and 1 shows it; other values leave the tag as laid out.
            int isNewUser = winningBean.getNewUser();
            if (isNewUser == 0) {
                newUserTag.setVisibility(View.GONE);
            } else if (isNewUser == 1) {
                newUserTag.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
                newUserTag.setVisibility(View.VISIBLE);
                // The privacy link appears only for new users with a restricted code.
                if (RewardUnitUtils.isRestrictedCode()) {
                    TextView tvUserPrivate = findViewById(R.id.user_private);
                    tvUserPrivate.setVisibility(View.VISIBLE);
                    tvUserPrivate.setText(Html.fromHtml(TextResolver.resolveText("")));
                    tvUserPrivate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The URL is a resolved prefix plus the product id, put into a
                            // resolved JSON template by string replace before launching.
                            String url = TextResolver.resolveText("") + AdSdkManager.getPrdid();
                            String jsonData = TextResolver.resolveText("").replace(TextResolver.resolveText(""), url);
                            LaunchUtils.launchFromJson(getApplicationContext(), jsonData);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            String showTip = winningBean.getShowTip();
            TextView tipView = findViewById(R.id.sceneadsdk_show_tip);
            // Null and empty tips both hide the view.
            if (showTip == null || showTip.isEmpty()) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setText(showTip);
                tipView.setVisibility(View.VISIBLE);
            }
            // Hiding the head image also clears the margins of the background and top-space views,
            // so no gap is left above the content.
            if (winningBean.getHasHideHeadImage() == 1) {
                findViewById(R.id.bg_view).setVisibility(View.GONE);
                AdaptationImageView bgView = findViewById(R.id.bg_view);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bgView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                bgView.setLayoutParams(layoutParams);
                findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
                LinearLayout topSpaceLayout = findViewById(R.id.sceneadsdk_top_space);
                ViewGroup.MarginLayoutParams topSpaceParam = (ViewGroup.MarginLayoutParams) topSpaceLayout.getLayoutParams();
                topSpaceParam.setMargins(0, 0, 0, 0);
                topSpaceLayout.setLayoutParams(topSpaceParam);
            }
            String hasShowTitleImage = winningBean.getHasShowTitleImage();
            ImageView titleImage = findViewById(R.id.sceneadsdk_title_image);
            // Null hides the title image; the flag value shows the laid-out image; any other value
            // is treated as an image URI and loaded asynchronously.
            if (hasShowTitleImage == null) {
                titleImage.setVisibility(View.GONE);
            } else if (hasShowTitleImage.equals(titleImageFlag)) {
                titleImage.setVisibility(View.VISIBLE);
            } else {
                titleImage.setVisibility(View.VISIBLE);
                //加载图片，显示大图
                ImageLoader.getInstance().loadImage(hasShowTitleImage, new SimpleLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (titleImage != null) {
                            titleImage.setImageBitmap(loadedImage);
                        }
                    }
                });
            }
            /**
             * 是否显示更多按钮
             */
            int isShowMoreBtn = winningBean.getIsShowMoreBtn();
            String moreBtnText = winningBean.getMoreBtnText();
            // Only 1 shows the button; an empty or null text falls back to a resolved default
            // label.
            if (isShowMoreBtn == 1) {
                if (moreBtnText == null || moreBtnText.isEmpty()) {
                    moreBtnText = TextResolver.resolveText("");
                }
                moreButton.setText(moreBtnText);
                moreButton.setVisibility(View.VISIBLE);

            } else {
                moreButton.setVisibility(View.GONE);
            }

            int rewardCount = winningBean.getReward();
            // The first call sets, without animation, a starting text built from 0 and the length
            // of the final text (3 for a reward of 250); the second call then animates the ticker
            // to the real value. A third-party before-double string takes priority over the
            // numeric reward.
            if (winningBean.getThirdPartyDoubleBefore() != null
                    && winningBean.getThirdPartyDoubleBefore() != null) {
                rewardTicker.setText(String.format(TextResolver.resolveText("") + winningBean.getThirdPartyDoubleBefore().length() + TextResolver.resolveText(""), 0), false);
                rewardTicker.setText(winningBean.getThirdPartyDoubleBefore());
            } else {
                rewardTicker.setText(String.format(TextResolver.resolveText("") + String.valueOf(rewardCount).length() + TextResolver.resolveText(""), 0), false);
                rewardTicker.setText(String.valueOf(rewardCount));
            }
            //奖励单位切换
            if (!TextUtils.isEmpty(winningBean.getRewardTip())) {
                // With a reward tip, the second unit view replaces the first and the tip text is
                // shown.
                TextView unit1 = findViewById(R.id.general_winning_unit1);
                TextView unit2 = findViewById(R.id.general_winning_unit2);
                unit1.setVisibility(View.GONE);
                unit2.setVisibility(View.VISIBLE);
                rewardTipText.setVisibility(View.VISIBLE);
                rewardTipText.setText(winningBean.getRewardTip());
            }


            setAdLayoutVisible(winningBean.getIsShowAd());
            setTickerVisible(winningBean.getReward());
            if (animImage != null) {
                // Slides the image from one parent height above to one below over 1200 ms;
                // fillAfter keeps it at the end position.
                Animation translate = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 1);
                translate.setDuration(1200);
                translate.setFillAfter(true);
                animImage.startAnimation(translate);
            }
            if (!TextUtils.isEmpty(winningBean.getWindowName())) {
                StatisticsManager.getInstance(this.getApplicationContext()).reportSimpleEvent(winningBean.getWindowName());
            }
        }

        //倍数广告
        if (winningBean != null && winningBean.getIsShowDoubleBtn() == 1 && doubleAd == null) {
            SceneAdRequest doubleAdRequest = new SceneAdRequest(winningBean.getPosition());
            applyAdPath(doubleAdRequest);
            doubleAd = new AdWorker(this, doubleAdRequest, null, new AdActionListener() {
                @Override
                public void onAdLoaded() {
                    // Marks the ad ready and reveals the double button; doubleAdLoaded stays false
                    // until this runs.
                    if (winningBean != null) {
                        doubleAdLoaded = true;
                        updateDoubleButton(GeneralWinningDialog.this, winningBean.getIsShowDoubleBtn());
                    }
                }

                @Override
                public void onAdShowed() {
                    loadAfterDoubleAd(GeneralWinningDialog.this);
                }

                @Override
                public void onAdClosed() {
                    if (afterDoubleAd != null) {
                        afterDoubleAd.show(GeneralWinningDialog.this);
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onVideoFinish() {

                }

                // After the reward video, the button is hidden and a loading dialog shown. A
                // request JSON goes to the controller's third-party path, then the saved
                // doubleRequest is tried, else the wheel coin request. requestDouble hides the
                // dialog itself; the event handlers below hide it when their events arrive.
                @Override
                public void onRewardFinish() {
                    updateDoubleButton(GeneralWinningDialog.this, 0);
                    showDialog();
                    if (winningBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(context).thirdPartyDouble(winningBean.getRequestDoubleJsonString());
                    } else if (doubleRequest != null) {
                        requestDouble();
                    } else {
                        WinningDialogController.getIns(context).requestWheelCoinDouble(winningBean.getCoinDetailId(),
                                winningBean.getBusinessType(), winningBean.getCoinDetailType());
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {

                }

                @Override
                public void onAdShowFailed() {

                }
            });
            doubleAd.load();
        }

        //流量广告
        if (winningBean != null && winningBean.getIsShowAd() == 1 && flowAd == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest flowAdRequest = new SceneAdRequest(winningBean.getFlowPosition());
            applyAdPath(flowAdRequest);
            flowAd = new AdWorker(this, flowAdRequest, adWorkerParams, new AdActionListener() {
                @Override
                public void onAdLoaded() {

                    if (flowAd != null) {
                        flowAd.show(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdClosed() {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdClicked() {
                    // Clicks on the banner are reported with their own source tag.
                    reportClick(TextResolver.resolveText(""));
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdFailed(String errorMsg) {
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdShowFailed() {
                    setAdLayoutVisible(0);
                }
            });
            flowAd.load();
        }
        //关闭弹窗广告
        if (winningBean != null && winningBean.getCloseDialogPosition() != null) {
            SceneAdRequest closeAdRequest = new SceneAdRequest(winningBean.getCloseDialogPosition());
            applyAdPath(closeAdRequest);
            closeAd = new AdWorker(this, closeAdRequest, null, new AdActionListener() {
                // When the ad loads, the simulate-click rule is also evaluated, since it depends
                // on the close ad being available.
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                    simulateClickReady = calculateOpenSimulateClick();
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdClosed() {
                    // This is how the dialog ends after a close ad is shown from the close button,
                    // the more button or the gift animation.
                    finish();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdFailed(String errorMsg) {

                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            closeAd.load();
        }

        // A positive delay hides the more button and shows it later on the UI thread; 0 or less
        // leaves its visibility as set above.
        long delayDisplayMoreBtnTime = winningBean.getDelayDisplayMoreBtnTime();
        if (delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(moreButton);
            ThreadUtils.runInUIThreadDelayed(showMoreBtnRunnable, delayDisplayMoreBtnTime);
        }
        // Peeked last, so doubleRequest is in place before any reward callback can run.
        doubleRequest = DoubleRequestSaver.peek();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An event is posted to the SDK when the dialog is destroyed.
        AdSdkManager.postEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
        // Cancelling stops pending countdown ticks from posting updates after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Only the double and flow workers are destroyed here.
        if (doubleAd != null) {
            doubleAd.destroy();
        }
        if (flowAd != null) {
            flowAd.destroy();
        }
        doubleRequest = null;
        // Removes the delayed more-button show if it has not run yet.
        ThreadUtils.removeFromUiThread(showMoreBtnRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog is left only through its buttons or ad flows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openFlowAdAnimation() {
        // Reveals the banner background and plays its animation once the flow ad is shown.
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBg.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            // What 1 shows the close ad when the event's data says isShow is 1, which needs
            // closeAd to have been created; otherwise it finishes. What 2 always finishes.
            case 1:
                if (event.getData().getIsShow() == 1) {
                    closeAd.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            // Same ticker update as WheelEvent 12: the third-party after-double text if present,
            // else reward times multiple. What 2 closes the dialog.
            case 1:
                ((BaseActivity) context).hideDialog();
                if (winningBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(winningBean.getThirdParthDoubleAfter());
                } else {
                    int times = Integer.parseInt(winningBean.getMultiple());
                    rewardTicker.setText(String.valueOf(winningBean.getReward() * times));
                }
                break;
            case 2:
                finish();
                break;
        }
    }
}
