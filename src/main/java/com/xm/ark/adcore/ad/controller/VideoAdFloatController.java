/*
 * Deprecated singleton for the video-ad floating tip API. getIns creates one instance with
 * double-checked locking. The constructor keeps no reference to the context. showTip and hideTip
 * do no view work, so calling them in any order leaves app state unchanged.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

/**
 * 视频广告悬浮窗控制器
 */
@Deprecated
public class VideoAdFloatController {
    private static volatile VideoAdFloatController sIns;

    private VideoAdFloatController(Context context) {
    }

    /**
     * The first call creates the instance, and the context of later calls is ignored. If
     * construction throws, the error is rethrown and sIns stays null, so the next call tries
     * again.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                try {
                    if (sIns == null) {
                        sIns = new VideoAdFloatController(context);
                    }
                } catch (Throwable e) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    throw e;
                }
            }
        }
        VideoAdFloatController tmp = sIns;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tmp;
    }

    public void hideTip() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void showTip(String msg) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
