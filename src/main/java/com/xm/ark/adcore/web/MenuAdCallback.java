/*
 * Puts a loaded ad image into the web activity's action-bar menu as a 35dp square, and registers
 * that view with the ad data so the ad is tied to what the user sees.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import unnamed.AdEventAdapter;

class MenuAdCallback extends AdEventAdapter {
    final CommonWebViewActivity activity;

    @Override
    public void onAdLoaded(HdAdData hdAdData) {
        // The load can finish after the screen is gone, so no view is built once the activity is
        // destroyed.
        if (activity.isDestory()) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        if (activity.actionBar != null) {
            SceneGifView imageView = new SceneGifView(activity.getActivity());
            imageView.setImageUrl(hdAdData.getImage());
            hdAdData.registerView(imageView);
            // Width and height are both the same 35dp value converted to pixels for the screen
            // density.
            activity.actionBar.getMenuContainer().addView(imageView, PxUtils.dip2px(35.0F), PxUtils.dip2px(35.0F));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    MenuAdCallback(CommonWebViewActivity webViewActivity) {
        super();
        activity = webViewActivity;
    }
}
