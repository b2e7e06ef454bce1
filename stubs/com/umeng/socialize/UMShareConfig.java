// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): only what this app calls; no sharing or sign-in happens.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
