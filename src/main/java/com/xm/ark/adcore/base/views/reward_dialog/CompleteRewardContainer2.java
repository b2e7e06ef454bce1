/*
 * Shows the alternate completed-reward content: a title, two text lines and a recommendation
 * image. bindData fills them from the bean, and onClick handles close and the image. Tapping the
 * image reports the recommend protocol if one is present and dismisses the dialog through the
 * host. It then sends a statistics map that also carries the quit-banner image name; unlike the
 * first completion container, it does not finish the activity. The host is cast to DayRewardDialog
 * on each action.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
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
public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener {
    private final TextView titleText;
    private final TextView myCoinText;
    private final TextView todayRewardText;
    private final ImageView recImage;
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer2(Context context, ViewGroup container, RewardDialogHost host) {
        super(context, null, host);
        titleText = this.findView(R.id.title);
        myCoinText = this.findView(R.id.my_coin);
        todayRewardText = this.findView(R.id.today_reward);
        // close_btn and rec_img are used right after lookup, so the layout must define both ids.
        this.findView(R.id.close_btn).setOnClickListener(this);
        recImage = this.findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            if (host != null) {
                ((DayRewardDialog) host).dismissDialog();
            }
        } else if (id == R.id.rec_img) {
            // Only the image tap leads to a statistics report; close just dismisses.
            handleExtraClick(view.getContext(), TextResolver.resolveText(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void handleExtraClick(Context context, String alertClick) {
        if (host == null) {
            return;
        }
        if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
            ((DayRewardDialog) host).reportClick(excitationBean.getRecommendProtocol());
        }
        ((DayRewardDialog) host).dismissDialog();
        // The dialog is already dismissed before this check, so a missing bean only skips the
        // statistics.
        if (excitationBean == null) {
            return;
        }
        HashMap<String, String> statisticsExtra = new HashMap<>();
        statisticsExtra.put(TextResolver.resolveText(""), excitationBean.getModuleName());
        String alertState = TextResolver.resolveText(((DayRewardDialog) host).isFinishOnClose() ? "" : "");
        statisticsExtra.put(LogBuilder.chainPut("", statisticsExtra, TextResolver.resolveText(""), ""), alertState);

        statisticsExtra.put(TextResolver.resolveText(""), alertClick);
        statisticsExtra.put(TextResolver.resolveText(""), excitationBean.getRecommendModuleName());
        //退屏图功能名称
        statisticsExtra.put(TextResolver.resolveText(""), excitationBean.getQuitBannerImgName());

        StatisticsManager.getInstance(context).reportMap(TextResolver.resolveText(""), statisticsExtra);
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        if (bean == null) {
            return;
        }
        excitationBean = bean;
        titleText.setText(String.format(TextResolver.resolveText(""), bean.getModuleName()));

        // Custom lines on the bean replace the formatted coin and award text whenever the first
        // line is non-empty.
        if (TextUtils.isEmpty(excitationBean.getTextLine1())) {
            myCoinText.setText(String.format(TextResolver.resolveText(""), RewardUnitUtils.getRewardUnit2(), bean.getUserCoin()));
            todayRewardText.setText(String.format(TextResolver.resolveText(""), bean.getTotalAward(),RewardUnitUtils.getRewardUnit2()));
        } else {
            myCoinText.setText(excitationBean.getTextLine1());
            myCoinText.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(excitationBean.getTextLine2())) {
                todayRewardText.setText(excitationBean.getTextLine2());
            }
            // Both lines are cleared on the bean after use, so they show only once. With line1 "A"
            // and line2 empty, this bind shows "A" in white and leaves todayRewardText unchanged.
            // A second bindData with the same bean then takes the formatted branch.
            excitationBean.setTextLine1("");
            excitationBean.setTextLine2("");
        }

        // With an empty quit-banner URL, no load is requested and the image view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }
    }
}
