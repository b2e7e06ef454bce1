/*
 * Keeps one process-wide on/off state that two entry points can set; bit 0 of the flags decides
 * which one applies a value. With the bit clear only updateState does, and with it set only
 * notifyAuditResult does, which also passes the first result to the audit-mode handler from
 * AdSdkManager's parameters. Each applied change from true to false calls
 * AdSdkManager.logDeprecated().
 */
package com.xm.ark.adcore.core;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

public class AdAuditSwitch {
    /**
     * Read on each update call; only bit 0 matters, so 3 acts like 1 and 2 like 0.
     */
    private int flags = 0;

    private boolean appliedState = false;

    /**
     * Cleared before the handler runs and never set again, so the handler gets at most one result.
     */
    private boolean resultPending = true;

    AdAuditSwitch() {

    }

    public static AdAuditSwitch getInstance() {
        AdAuditSwitch instance = SingletonHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Only a true-to-false change logs: true then false logs once, while false then false does
     * not.
     */
    private void applyState(boolean state) {
        boolean sdkReleaseApi = false;
        if (!state && this.appliedState) {
            sdkReleaseApi = true;
        }
        this.appliedState = state;
        if (sdkReleaseApi) {
            AdSdkManager.logDeprecated();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void updateState (boolean z) {
        if ((flags & 1) != 0) {
            TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        applyState(z);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setFlags(int flags) {
        this.flags = flags;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The handler may be missing when the parameters are null or hold none; the state is applied
     * anyway.
     */
    public void notifyAuditResult(boolean z) {
        if ((flags & 1) != 0) {
            applyState(z);
            SceneAdParams sceneAdParams = AdSdkManager.getAdParams();
            ResultCallback<Boolean> resultCallback = null;
            if (sceneAdParams != null) {
                resultCallback = sceneAdParams.getAuditModeHandler();
            }
            if (resultPending && resultCallback != null) {
                resultPending = false;
                resultCallback.onResult(z);
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static class SingletonHolder {
        private static final AdAuditSwitch INSTANCE = new AdAuditSwitch();
    }
}
