/*
 * Shows the completed-reward content. bindData stores the bean and writes the award, coin, banner
 * and title views, and onClick routes the continue, earn-more, banner and close buttons. All four
 * buttons dismiss through the host. Continue, earn-more and banner also send a statistics map
 * built from the bean's module fields when a bean is bound, and earn-more and banner finish the
 * activity too. The host is cast to DayRewardDialog on every action, so it must be one.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;

import unnamed.LogBuilder;

/**
 * 完成弹窗视图
 */
public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    private final TextView totalAwardCoinText; //顶部金币提示文案
    private final TextView totalCoinText; //用户金币数
    private final ImageView bannerImage; //功能推荐图
    private final TextView titleText;
    /**
     * Holds the last non-null bean passed to bindData; until then it is null, and the click
     * handlers skip their statistics reports.
     */
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer(Context context, ViewGroup container, RewardDialogHost host) {
        // The container argument is not forwarded, so the layout is inflated without a parent.
        super(context, null, host);
        this.totalAwardCoinText = this.findView(R.id.total_award_coin_tv);
        this.totalCoinText = this.findView(R.id.total_coin_tv);
        this.bannerImage = this.findView(R.id.banner);
        // These listener calls use the lookups directly, so the layout must contain the banner,
        // continue, earn-more and close ids or construction throws NullPointerException.
        this.bannerImage.setOnClickListener(this);
        this.findView(R.id.continue_btn).setOnClickListener(this); //继续
        this.findView(R.id.earn_more_btn).setOnClickListener(this); //赚更多
        this.findView(R.id.close_btn).setOnClickListener(this); //关闭当前弹窗
        titleText = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continue_btn) {
            // Without a host, continue does nothing at all, not even the report, because the
            // report sits inside this check.
            if (host != null) {
                ((DayRewardDialog) host).dismissDialog();
                //上报弹窗关闭
                if (excitationBean != null) {
                    HashMap<String, String> statisticsExtra = new HashMap<>();
                    statisticsExtra.put(TextResolver.resolveText(""), excitationBean.getModuleName());
                    String nextKey = LogBuilder.chainPut("", statisticsExtra, TextResolver.resolveText(""), "");
                    String alertState = ((DayRewardDialog) host).isFinishOnClose() ? "" : "";
                    // The key for this entry comes from chainPut, which is also handed the map
                    // itself.
                    statisticsExtra.put(LogBuilder.chainPut(alertState, statisticsExtra, nextKey, ""),
                            TextResolver.resolveText(""));
                    StatisticsManager.getInstance(view.getContext())
                            .reportMap(TextResolver.resolveText(""), statisticsExtra);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            handleExtraClick(view.getContext(), TextResolver.resolveText(""));
        } else if (id == R.id.banner) {
            handleExtraClick(view.getContext(), TextResolver.resolveText(""));
        } else if (id == R.id.close_btn) {
            if (host != null) {
                ((DayRewardDialog) host).dismissDialog();
            }
        }
        // Reached for every click, including ids that match no branch, so the click is tracked
        // after any dialog action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shared by earn-more and banner, which differ only in the click label passed as alertClick.
     * The dialog is dismissed and the activity finished even when no bean is bound; only the
     * report that follows needs the bean.
     */
    private void handleExtraClick(Context context, String alertClick) {
        if (host == null) {
            return;
        }
        // 上报页面点击
        if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
            ((DayRewardDialog) host).reportClick(excitationBean.getRecommendProtocol());
        }
        //关闭弹窗并结束当前Activity
        ((DayRewardDialog) host).dismissDialog();
        ((DayRewardDialog) host).finishActivity();
        if (excitationBean == null) {
            return;
        }


        HashMap<String, String> statisticsExtra = new HashMap<>();
        statisticsExtra.put(TextResolver.resolveText(""), excitationBean.getModuleName());
        //弹窗状态
        String alertState = TextResolver.resolveText(((DayRewardDialog) host).isFinishOnClose() ? "" : "");
        // The alert-state value depends on whether the host finishes on close.
        statisticsExtra.put(LogBuilder.chainPut("", statisticsExtra, TextResolver.resolveText(""), ""), alertState);
        //弹窗点击事件
        statisticsExtra.put(TextResolver.resolveText(""), alertClick);
        //推荐功能模块名称
        statisticsExtra.put(TextResolver.resolveText(""), excitationBean.getRecommendModuleName());

        StatisticsManager.getInstance(context).reportMap(TextResolver.resolveText(""), statisticsExtra);
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean is ignored, which leaves the previously bound bean and text in place.
        if (bean == null) {
            return;
        }
        excitationBean = bean;
        if (totalAwardCoinText != null) {
            totalAwardCoinText.setText(String.format(TextResolver.resolveText(""), bean.getTotalAward(), RewardUnitUtils.getRewardUnit2()));
        }

        if (bannerImage != null) {
            // The image is requested even for an empty URL, whereas the second completion
            // container checks the URL first.
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }

        if (totalCoinText != null) {
            totalCoinText.setText(String.format(TextResolver.resolveText(""), RewardUnitUtils.getRewardUnit2(), bean.getUserCoin()));
        }

        String alert = String.format(TextResolver.resolveText(""), excitationBean == null ? "" : excitationBean.getModuleName());
        titleText.setText(alert);
    }
}
