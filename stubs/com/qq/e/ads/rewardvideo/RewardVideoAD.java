// Stand-in for the GDT (Tencent Youlianghui) ad SDK com.qq.e (not served by any registry): only what this app calls; no ads are served.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
            String token) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    /**
     * onError fires during this call; the GDT SDK loads asynchronously and calls onADLoad on
     * success.
     */
    public void loadAD() {
        listener.onError(noAd());
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAD() {
    }

    /** Whether the loaded ad was shown: nothing is ever loaded here, so never. */
    public boolean hasShown() {
        return false;
    }
}
