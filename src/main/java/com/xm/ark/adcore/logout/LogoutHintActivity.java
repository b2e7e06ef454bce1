/*
 * A full-screen page shown while an account logout is pending or finished. startLogoutHint opens
 * it from any context on the UI thread. onCreate reads a saved flag and time from shared
 * preferences and shows either the "logging out" panel or the "logged out" panel, with texts
 * chosen by AdSdkManager's LogoutUiStyle. From the first panel the user can exit, which clears
 * operation state and finishes all activities. Or the user can open the cancel confirmation, whose
 * OK button hands off to LogoutConfirmListener and its success and error listeners.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.operation.OperationManager;

import unnamed.TimeFormatter;

public class LogoutHintActivity extends BaseActivity {

    /**
     * onCreate makes viewLogouting or viewLogouted visible based on the saved flag. The cancel
     * buttons swap visibility between viewLogouting and viewCancelConfirm.
     */
    private View viewLogouting;        // 注销中界面
    private View viewLogouted;        // 注销完成界面
    private View viewCancelConfirm;        // 取消注销确定界面

    /**
     * The work is posted to the UI thread, so this may be called from any thread. Inside it, the
     * pending mark comes first, then the optional hook runs, then the activity starts.
     */
    public static void startLogoutHint(final Context context) {
        ThreadUtils.runInUIThread(
                () -> {
                    markLogoutPending(context);
                    try {
                        // The hook is created with newInstance and cast to IBeforeLogoutHint. A
                        // null value, a failed instantiation or a failed cast is caught by the
                        // catch block, so the logout page still opens.
                        IBeforeLogoutHint iBeforeLogoutHint = (IBeforeLogoutHint) AdSdkManager.getAdParams().getBeforeLogoutHint().newInstance();
                        iBeforeLogoutHint.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                    Intent intent = new Intent(context, LogoutHintActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                    // context that is not an Activity, such as the Application.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
        );
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sets the SDK's privacy-agreed flag to true. startLogoutHint calls this before the page is
     * opened.
     */
    public static void markLogoutPending(Context context) {
        AdSdkManager.setPrivacyAgreed(true);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Operation state is reset first, with onOperationDone(false), and then every activity is
     * finished through ActivityUtils. In contrast, a successful cancel reports true from
     * LogoutSuccessListener.
     */
    private void logoutAndExit() {
        OperationManager.getInstance().setOperationStarted(false);
        OperationManager.getInstance().onOperationDone(false);
        ActivityUtils.finishAllActivities();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Because super.onBackPressed() is not called, the page can only be left through its exit
     * buttons or a successful cancel.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        viewLogouting = findViewById(R.id.view_logouting);
        viewLogouted = findViewById(R.id.view_logouted);
        viewCancelConfirm = findViewById(R.id.view_cancel_confirm);
        TextView tvLogouting = (TextView) findViewById(R.id.tv_logouting_title);
        TextView tvLogouted = (TextView) findViewById(R.id.tv_logouted_title);
        // In the InfoClear style, both panel titles and the cancel description are replaced. The
        // cancel description is given medium text weight only in this branch.
        if (AdSdkManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            tvLogouting.setText(TextResolver.resolveText(""));
            tvLogouted.setText(TextResolver.resolveText(""));

            TextView tvCancelDesc = (TextView) findViewById(R.id.tv_cancel_desc);
            tvCancelDesc.setText(TextResolver.resolveText(""));
            TextViewUtils.setTextMedium(tvCancelDesc);
        }
        TextViewUtils.setTextMedium(tvLogouting);
        TextViewUtils.setTextMedium(tvLogouted);
        TextView tvCancelConfirm = (TextView) findViewById(R.id.tv_cancel_confirm_title);
        TextViewUtils.setTextMedium(tvCancelConfirm);
        // Both exit buttons, this one and btn_logouted_exit below, run the same logoutAndExit
        // path.
        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            logoutAndExit(); SensorsDataAutoTrackHelper.trackViewOnClick(v);});


        TextView btnCancelLogout = (TextView) findViewById(R.id.btn_logouting_cancel);
        if (AdSdkManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            btnCancelLogout.setText(TextResolver.resolveText(""));
        }
        // Shows the confirmation panel in place of the "logging out" panel. Nothing is sent yet;
        // only btn_cancel_ok starts the request.
        btnCancelLogout.setOnClickListener(v -> {
            viewLogouting.setVisibility(View.INVISIBLE);
            viewCancelConfirm.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Backs out of the confirmation and restores the "logging out" panel.
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {viewLogouting.setVisibility(View.VISIBLE); viewCancelConfirm.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);});

        findViewById(R.id.btn_cancel_ok).setOnClickListener(new LogoutConfirmListener(this));

        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            logoutAndExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Reads the logout flag, which defaults to false, and the logout time from one preferences
        // file. When the flag is missing, the "logged out" panel is shown.
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkManager.getApplication(), TextResolver.resolveText(""));
        boolean logouting = sp.getBoolean(TextResolver.resolveText(""), false);
        long logoutTime = sp.getLong(TextResolver.resolveText(""));
        // Both branches build their description the same way: a lead text, then the saved time
        // formatted by TimeFormatter, then text that depends on the style. Only the "logging out"
        // text adds a second line after "\n".
        if (logouting) {
            viewLogouting.setVisibility(View.VISIBLE);
            StringBuffer desc = new StringBuffer();
            desc.append(TextResolver.resolveText(""));
            desc.append(TimeFormatter.formatTime(logoutTime, TextResolver.resolveText("")));
            if (AdSdkManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                desc.append(TextResolver.resolveText(""));
                desc.append("\n");
                desc.append(TextResolver.resolveText(""));
            } else {
                desc.append(TextResolver.resolveText(""));
                desc.append("\n");
                desc.append(TextResolver.resolveText(""));
            }
            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(desc);
        } else {
            viewLogouted.setVisibility(View.VISIBLE);
            StringBuffer desc = new StringBuffer();
            desc.append(TextResolver.resolveText(""));
            desc.append(TimeFormatter.formatTime(logoutTime, TextResolver.resolveText("")));
            if (AdSdkManager.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                desc.append(TextResolver.resolveText(""));
            } else {
                desc.append(TextResolver.resolveText(""));
            }
            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(desc);
        }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
