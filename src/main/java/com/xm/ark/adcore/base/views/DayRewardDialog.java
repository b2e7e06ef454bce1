/*
 * Non-cancelable full-screen dialog that shows one of three reward containers, chosen from the
 * excitation bean, and acts as the RewardDialogHost passed to them. showWithBean stores the bean
 * and the finish-on-close flag before showing, because onCreate reads the bean to pick and bind
 * the container. Containers can dismiss it, finish the activity held by the base dialog, ask
 * whether to finish on close, and open a scheme with added statistics parameters.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.reward_download.view.CustomDialog;
import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogHost;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;

public class DayRewardDialog extends CustomDialog implements RewardDialogHost {

    private AdModuleExcitationBean rewardBean;
    private boolean finishOnClose;

    /**
     * Back presses and outside touches do not close it; closing goes through dismissDialog.
     */
    public DayRewardDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void finishActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseRewardContainer container;
        // A non-null bean with no usable awards left gets a completed layout, with style 1
        // selecting the second variant. A null bean, or one with awards left, gets the
        // not-completed layout. For example, usable 0 with style 1 gives CompleteRewardContainer2,
        // and usable 3 gives NoCompleteRewardContainer.
        if (rewardBean != null && rewardBean.getUsableAwardCount() <= 0) {
            if (rewardBean.getBouncedStyle() == 1) {
                container = new CompleteRewardContainer2(getContext(), null, this);
            } else {
                container = new CompleteRewardContainer(getContext(), null, this);
            }
        } else {
            container = new NoCompleteRewardContainer(getContext(), null, this);
        }
        for (int i = 0; i < 10; i++) {
        }
        // The container's root becomes the content first, then bindData fills it. bindData also
        // receives a null bean when none was set.
        setContentView(container.getRootView());
        container.bindData(rewardBean);

        Window window = getWindow();
        // Width and height are set to match the parent so the dialog covers the screen. The status
        // bar is adjusted before the attributes are written back.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        StatusBarUtil.translateDialog(window);
        window.setAttributes(lp);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isFinishOnClose() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return finishOnClose;
    }

    @Override
    public void dismissDialog() {
        dismiss();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void showWithBean(AdModuleExcitationBean rewardBean, boolean finishOnClose) {
        this.rewardBean = rewardBean;
        this.finishOnClose = finishOnClose;
        super.show();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void reportClick(String openScheme) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither opens anything.
        if (TextUtils.isEmpty(openScheme)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Two statistics parameters are added to the scheme before it is passed to the launcher.
        AdSdkManager.openLaunch(getContext(),
                StatisticsManager.addParamsToJson(openScheme, TextResolver.resolveText(""), TextResolver.resolveText("")));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
