/*
 * Shows the not-yet-complete reward content. bindData fills the play, remaining-count, coin and
 * title text and passes the total and today's award to the progress bar, and onClick handles
 * continue-play and close. Continue-play dismisses through the host. When a bean is bound, it then
 * reports a statistics map that carries the bean's module name.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Locale;

import unnamed.LogBuilder;

/**
 * 未完成提示视图
 */
public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    private TextView playTimeText;
    private final TextView remainingTimeText; //剩余时间
    private final TextView totalCoinText; //用户金币数
    private final TextView titleText;
    private DayRewardProgressBar progressBar;
    /**
     * Set on every bindData call, including null, which then stops the continue-play report.
     */
    private AdModuleExcitationBean excitationBean;

    public NoCompleteRewardContainer(Context context, ViewGroup container, RewardDialogHost host) {
        super(context, null, host);
        this.playTimeText = this.findView(R.id.play_time_tv);
        this.progressBar = this.findView(R.id.reward_progress);
        this.remainingTimeText = this.findView(R.id.remaing_time_tv);
        this.totalCoinText = this.findView(R.id.total_coin_tv);
        titleText = findView(R.id.title);
        this.findView(R.id.continue_play_btn).setOnClickListener(this);
        this.findView(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continue_play_btn) {
            // Unlike the first completion container's continue button, the report below runs even
            // without a host, since only the dismiss is guarded.
            if (host != null) {
                ((DayRewardDialog) host).dismissDialog();
            }
            //上报弹窗点击
            if (excitationBean != null) {
                HashMap<String, String> statisticsExtra = new HashMap<>();
                statisticsExtra.put(TextResolver.resolveText(""), excitationBean.getModuleName());
                // The key of this entry comes from nested chainPut calls, each of which is also
                // handed the map.
                statisticsExtra.put(LogBuilder.chainPut("", statisticsExtra,
                        LogBuilder.chainPut("", statisticsExtra, TextResolver.resolveText(""), ""),
                        ""), TextResolver.resolveText(""));
                StatisticsManager.getInstance(view.getContext()).reportMap(TextResolver.resolveText(""), statisticsExtra);
            }
        } else if (id == R.id.close_btn) {
            if (host != null) {
                ((DayRewardDialog) host).dismissDialog();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // The bean is stored before the null check, so bindData(null) clears the previously bound
        // bean but leaves the old text on screen.
        this.excitationBean = bean;
        if (bean == null) {
            return;
        }

        if (playTimeText != null) {
            // Locale.CHINESE fixes how the counts and award are formatted whatever the device
            // locale is. The result is then parsed as HTML, so markup in the format string is
            // rendered.
            String playText = String.format(Locale.CHINESE, TextResolver.resolveText(""),
                    bean.getModuleAction(), bean.getTotalAwardCount(), bean.getTotalAward(), RewardUnitUtils.getRewardUnit2());
            playTimeText.setText(Html.fromHtml(playText));
        }

        if (remainingTimeText != null) {
            String time = String.format(Locale.CHINESE, TextResolver.resolveText(""), bean.getUsableAwardCount());
            remainingTimeText.setText(Html.fromHtml(time));
        }

        if (totalCoinText != null) {
            totalCoinText.setText(String.format(TextResolver.resolveText(""), RewardUnitUtils.getRewardUnit2(), bean.getUserCoin()));
        }
        if (progressBar != null) {
            // The total award goes first and today's award second.
            progressBar.updateProgress(bean.getTotalAward(), bean.getTodayAward());
        }

        // titleText is used without the null check the other views get, so the layout must contain
        // the title id.
        titleText.setText(String.format(TextResolver.resolveText(""), bean.getModuleName()));
    }
}
