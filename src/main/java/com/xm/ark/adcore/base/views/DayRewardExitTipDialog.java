/*
 * Full-screen exit-confirmation dialog for a reward task, filled from an excitation bean.
 * showDialog stores the bean before showing, since onCreate reads it to set the title, play
 * description, total reward, progress bar and remaining count. The give-up button dismisses the
 * dialog and finishes the activity, while the close and continue buttons only dismiss it. Each
 * handled button reports an event with its name through StatisticsManager.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.reward_download.view.CustomDialog;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class DayRewardExitTipDialog extends CustomDialog implements View.OnClickListener {
    private Activity activity;
    private AdModuleExcitationBean rewardBean;

    public DayRewardExitTipDialog(Activity activity) {
        super(activity, R.layout.scenesdk_day_reward_exit_tip_dialog);
        this.activity = activity;
    }

    /**
     * Reports nothing when there is no bean. The used count sent is total minus usable awards; for
     * example, 5 total and 2 usable gives 3.
     */
    private void trackEvent(String btnName) {
        if (rewardBean != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(TextResolver.resolveText(""), rewardBean.getModuleName());
            params.put(TextResolver.resolveText(""), btnName);
            params.put(TextResolver.resolveText(""),
                    rewardBean.getTotalAwardCount() - rewardBean.getUsableAwardCount());
            StatisticsManager.getInstance(getContext()).reportMap(TextResolver.resolveText(""), params);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public void showDialog(AdModuleExcitationBean rewardBean) {
        this.rewardBean = rewardBean;
        super.show();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks on any other id fall through without dismissing, but are still passed to Sensors
        // tracking below.
        int id = v.getId();
        if (id == R.id.give_up_btn) {
            // The dialog is dismissed before the activity is finished. The event is reported
            // afterwards and still uses the stored bean.
            dismiss();
            if (activity != null) {
                activity.finish();
            }
            trackEvent(TextResolver.resolveText(""));
        } else if (id == R.id.close_btn || id == R.id.continue_play_btn) {
            dismiss();
            trackEvent(TextResolver.resolveText(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Stretching to match the parent and translating the status bar makes the dialog cover the
        // whole screen, as in DayRewardDialog.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(lp);

        TextView titleText = findViewById(R.id.title);
        TextView detailText = findViewById(R.id.play_time_tv);
        TextView totalReward = findViewById(R.id.total_reward);
        DayRewardProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView remaingTime = findViewById(R.id.remaing_time_tv);
        // All three buttons share this dialog's onClick, which tells them apart by view id.
        findViewById(R.id.give_up_btn).setOnClickListener(this);
        findViewById(R.id.continue_play_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        // Without a bean, the views keep whatever the layout sets, though the button listeners are
        // attached either way.
        if (rewardBean != null) {
            titleText.setText(String.format(TextResolver.resolveText(""),
                    rewardBean.getModuleName()));
            // The description combines the module action, the total award count and the reward
            // unit from RewardUnitUtils.
            String text = String.format(TextResolver.resolveText(""), rewardBean.getModuleAction(),
                    rewardBean.getTotalAwardCount(), RewardUnitUtils.getRewardUnit2());
            detailText.setText(text);
            totalReward.setText(String.valueOf(rewardBean.getTotalAward()));
            // The bar is given the total award and today's award. How it turns them into a fill
            // level is decided by DayRewardProgressBar.
            progressBar.updateProgress(rewardBean.getTotalAward(), rewardBean.getTodayAward());
            remaingTime.setText(String.format(TextResolver.resolveText(""),
                    rewardBean.getUsableAwardCount()));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
