/*
 * First-run consent dialog. showWithCallbacks stores an agree and a disagree Runnable, shows the
 * dialog, and logs a show event. init picks text by AgreementManager's agreement type, builds
 * clickable agreement and policy links, and wires the two buttons. Agreeing dismisses the dialog
 * and passes control to onAgreed, which runs the agree Runnable at once or after 1000 ms.
 * Declining opens a PrivacyAgreementAgainDialog, and only a second refusal there reaches the
 * disagree Runnable.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.AgreementManager;

import java.util.List;

import unnamed.CommerceNetController;
import unnamed.EventTracker;

public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set by showWithCallbacks and read only when it runs, either synchronously or after 1000 ms.
     * It stays null if the dialog is opened with plain show(), and every use null-checks it.
     */
    private Runnable agreeAction;
    /**
     * Runs only after the user declines both here and in the follow-up
     * PrivacyAgreementAgainDialog.
     */
    private Runnable disagreeAction;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The callbacks are stored before show(), so the button handlers find them when they read the
     * fields at click time. After showing, the method logs the first-dialog show event and posts
     * an event tagged with AgreementManager's channel.
     */
    public void showWithCallbacks(Runnable agreeAction, Runnable disagreeAction) {
        this.agreeAction = agreeAction;
        this.disagreeAction = disagreeAction;
        show();


        //埋点 - 用户弹窗：第一次隐私协议弹窗
        EventTracker.trackDialogShow(1);

        // The second postEvent argument is null here, while each click handler passes a second
        // resolved string.
        CommerceNetController
                .getInstance()
                .postEvent(TextResolver.resolveText(""), null, AgreementManager.getInstance().getChannel());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected int getLayoutResource() {
        // Agreement type 0 selects the default layout, and any other value selects the green
        // layout. init branches on the same value, so each layout must hold the views that branch
        // looks up: tv_title, tv_detail, agree and disagree, plus tv_desc for type 0.
        int layoutResource;
        if (AgreementManager.getInstance().getAgreementType() == 0) {
            layoutResource = R.layout.dialog_privacy_agreement_layout;
            for (int i = 0; i < 10; i++) {}
        } else {
            layoutResource = R.layout.dialog_privacy_agreement_green_layout;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        return layoutResource;
    }

    @Override
    @SuppressLint("")
    protected void init() {
        // With cancel disabled, back press and outside taps do not close the dialog; the buttons
        // drive the outcome.
        setCancelable(false);
        if (AgreementManager.getInstance().getAgreementType() == 0) {
            TextView tvDesc = findViewById(R.id.tv_desc);
            String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());

            ((TextView) findViewById(R.id.tv_title)).setText(TextResolver.resolveText(""));

            String agreementColor = TextResolver.resolveText("");
            TextView detailTv = findViewById(R.id.tv_detail);
            // The detail text carries the clickable agreement and policy links, both drawn in
            // agreementColor.
            CharSequence charSequence = buildAgreementText(detailTv, agreementColor);
            detailTv.setText(charSequence);
            tvDesc.setText(TextResolver.resolveText(""));
        } else {
            String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());

            ((TextView) findViewById(R.id.tv_title)).setText(TextResolver.resolveText(""));
            TextView tv_detail = findViewById(R.id.tv_detail);
            String agreementColor = TextResolver.resolveText("");
            // The green branch builds the same link text but leaves tv_desc untouched.
            CharSequence charSequence = buildAgreementText(tv_detail, agreementColor);
            tv_detail.setText(charSequence);
        }
        // The dialog is dismissed without animation before onAgreed, so it is already closed when
        // agreeAction runs, whether that happens at once or after the delay.
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //埋点 - 用户点击：同意隐私协议弹窗中点击同意
                EventTracker.trackButtonClick(1, 1);

                CommerceNetController
                        .getInstance()
                        .postEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), AgreementManager.getInstance().getChannel());

                dismissNoAnimation();
                onAgreed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        // Disagree does not close this dialog. It opens a PrivacyAgreementAgainDialog of type 2 on
        // top, and that dialog's two callbacks decide the outcome.
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //埋点 - 用户点击：第一次隐私协议弹窗中点击不同意
                EventTracker.trackButtonClick(1, 2);

                CommerceNetController
                        .getInstance()
                        .postEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), AgreementManager.getInstance().getChannel());

                // Agreeing in the second dialog counts as agreeing here: this dialog is dismissed
                // without animation and onAgreed applies the same delay rules.
                new PrivacyAgreementAgainDialog(v.getContext(), 2).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController
                                .getInstance()
                                .postEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), AgreementManager.getInstance().getChannel());
                        dismissNoAnimation();
                        onAgreed();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController
                                .getInstance()
                                .postEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), AgreementManager.getInstance().getChannel());

                        // Only a double refusal reaches disagreeAction. It runs before the
                        // animated dismiss(), so the callback executes while this first dialog is
                        // still open.
                        if (disagreeAction != null) {
                            disagreeAction.run();
                        }
                        dismiss();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    /**
     * Decides when agreeAction runs. The run is delayed 1000 ms if
     * EventTracker.isDelayedAgreement() is true or if the current channel appears in the ad
     * params' privacy delay-callback list; otherwise it runs synchronously on the calling thread.
     * Example: with the list ["a","b"], channel "b" is delayed, while channel "c" or a null list
     * runs at once.
     */
    private void onAgreed() {
        if (EventTracker.isDelayedAgreement()) {
            runAgreeDelayed();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            List<String> agreeDelayCallbackChannels
                    = AdSdkManager.getAdParams().getPrivacyDelayCallbackChannels();
            String currentChannelName = AdSdkManager.getChannelName();
            boolean decide = false;
            // A null list counts as no match, and the scan stops at the first entry equal to the
            // current channel name.
            if (agreeDelayCallbackChannels != null) {
                for (String delayCallback : agreeDelayCallbackChannels) {
                    if (delayCallback.equals(currentChannelName)) {
                        decide = true;
                        break;
                    }
                }
            }

            if (decide) {
                runAgreeDelayed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                if (agreeAction != null) {
                    agreeAction.run();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Posts to the UI thread through ThreadUtils with a 1000 ms delay. The agreeAction field is
     * read when the task runs, not when it is posted.
     */
    private void runAgreeDelayed() {
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (agreeAction != null) {
                    agreeAction.run();
                }
                for (int i = 0; i < 10; i++) {}
            }
        }, 1000L);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Assembles the consent text in this order: an intro around the app name; an optional company
     * sentence; an optional string c from EventTracker's key-value store followed by a newline; a
     * lead-in; the clickable user-agreement link; a joiner; the clickable privacy-policy link; and
     * two closing strings.
     */
    private CharSequence buildAgreementText(TextView textView, String color) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // decodeString falls back to null when the key is absent.
        String c = EventTracker.getKvStore(TextResolver.resolveText("")).decodeString(TextResolver.resolveText(""), null);

        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(TextResolver.resolveText("") + appName + TextResolver.resolveText(""))
                .create();

        String companyName = AdSdkManager.getAdParams().getCompanyName();
        // The company sentence is a format string filled with appName and then companyName. It is
        // skipped when companyName is null or empty.
        if (!TextUtils.isEmpty(companyName)) {
            builder.append(String.format(TextResolver.resolveText(""), appName, companyName));
        }
        // A null or empty c adds nothing, including no newline.
        if (!TextUtils.isEmpty(c)) {
            builder.append(c).append("\n");
        }

        builder.append(TextResolver.resolveText(""));

        String key2 = TextResolver.resolveText("");
        // The first link logs privacy click (1, 1) and opens the agreement page. Both links use
        // the color argument, which Color.parseColor rejects with IllegalArgumentException if it
        // cannot be parsed.
        builder.append(SpanUtils.with(textView).append(key2).setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                //埋点 - 用户点击：弹窗用户协议点击次数
                EventTracker.trackPrivacyClick(1, 1);

                ModuleService.getService(ISupportService.class)
                        .launchAgreementPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(color));
                for (int i = 0; i < 10; i++) {}
            }
        }).create()).append(TextResolver.resolveText(""));

        String key1 = TextResolver.resolveText("");
        // The second link logs privacy click (1, 2) and opens the policy page instead of the
        // agreement page.
        builder.append(SpanUtils.with(textView).append(key1).setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                //埋点 - 用户点击：弹窗隐私政策点击次数
                EventTracker.trackPrivacyClick(1, 2);

                ModuleService.getService(ISupportService.class)
                        .launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(color));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }).create()).append(TextResolver.resolveText("")).append(TextResolver.resolveText(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // init sets the returned builder directly as tv_detail's text.
        return builder;
    }
}
