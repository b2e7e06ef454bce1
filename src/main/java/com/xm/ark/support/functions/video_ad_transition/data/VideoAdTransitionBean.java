/*
 * Serializable data holder for a video-ad transition, carrying the SceneAdRequest together with a
 * coin amount, a tips string and a flag for whether dialog content is shown. getAdId reads the ad
 * product id from the stored request, so the request should be set before the id is asked for.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import android.os.Build;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {

    /**
     * Kept exactly as passed to setAdRequest; getAdId reads the ad id through it instead of
     * storing a separate copy.
     */
    private SceneAdRequest mAdRequest;

    /**
     * coin stays 0 and tips stays null until their setters are called.
     */
    private int coin;
    private String tips;
    /**
     * Starts as true, so a bean that never gets setShowDialogContent still reports that dialog
     * content is shown.
     */
    private boolean isShowDialogContent = true;

    public SceneAdRequest getAdRequest() {
        
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
            
        return mAdRequest;
    }

    public void setAdRequest(SceneAdRequest adRequest) {
        mAdRequest = adRequest;
        
                if (Build.BRAND.equals("noah")) {
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    }
                }
            
    }

    public String getAdId() {
        // adId stays null when no request is set; otherwise it is whatever getAdProductId returns,
        // which may itself be null or empty.
        String adId = null;
        if (mAdRequest != null) {
            adId = mAdRequest.getAdProductId();
        }
        
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
            
        return adId;
    }

    public int getCoin() {
        
                if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
            
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        
                if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
            
    }

    public boolean isShowDialogContent() {
        
                if (Build.BRAND.equals("noah")) {
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    }
                }
            
        return isShowDialogContent;
    }

    public void setShowDialogContent(boolean showDialogContent) {
        isShowDialogContent = showDialogContent;
        
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
            
    }

    public String getTips() {
        
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
            
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
        
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
            
    }
}
