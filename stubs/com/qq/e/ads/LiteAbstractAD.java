// Stand-in for the GDT (Tencent Youlianghui) ad SDK com.qq.e (not served by any registry): only what this app calls; no ads are served.
package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public abstract class LiteAbstractAD implements IBidding {
    /** GDT's "no ad filled" error. */
    protected static AdError noAd() {
        return new AdError(5004, "no ad");
    }

    /** No ad is ever received, so there is no price. */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    /**
     * Nothing is reported here; the GDT SDK sends the bidding result on.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerAdnId) {
    }
}
