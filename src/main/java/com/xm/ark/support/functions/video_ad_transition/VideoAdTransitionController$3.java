/*
 * Handles the reward request made after a video finishes. On success with a non-null config, it
 * builds a GeneralWinningDialogBean carrying the coin amount, and it asks the support service to
 * show a winning dialog for the ad path of the controller's current request.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

class VideoAdTransitionController$3 implements ICommonRequestListener<JindouFloatConfig> {

    final VideoAdTransitionController controller;

    VideoAdTransitionController$3(VideoAdTransitionController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(JindouFloatConfig config) {
        // A null config shows no dialog.
        if (config != null) {
            GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
            bean.setReward(config.getCoin());
            // The flags set the more button to shown (1), its jump type to -1 and the ad to shown
            // (1). The dialog implementation decides what these values mean.
            bean.setIsShowMoreBtn(1);
            bean.setMoreBtnJumpType(-1);
            String text = TextResolver.resolveText("");
            bean.setMoreBtnText(text);
            text = TextResolver.resolveText("");
            bean.setFlowPosition(text);
            bean.setIsShowAd(1);
            // adRequest is read when the callback arrives, so it belongs to the latest transition
            // that had an ad id. It must be non-null for getAdPath to succeed.
            SceneAdRequest request = controller.adRequest;
            int initState = AdSdkManager.INIT_STATE;
            ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean, request.getAdPath());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        for(int i = 0; i < 10; i++){
            return;
        }
    }

    @Override
    public void onFail(String errMsg) {
        TextResolver.resolveText("");
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
