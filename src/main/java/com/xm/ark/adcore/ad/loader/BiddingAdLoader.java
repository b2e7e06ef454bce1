/*
 * Base loader for server-to-server bidding sources. It records the price a bid returns, and when
 * an auction result arrives it switches its load mode and works out a price in cents. Subclasses
 * send the actual request in doLoadAd and receive the computed price through onWinEcpmReady or
 * onLossEcpmReady. startS2sLoad starts timing before calling doLoadAd. onS2sPriceReceived resets
 * the load timeout once a price comes back.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Loader passed to biddingECPMWin; its eCPM plus the win increment caps the winning price.
     */
    protected AdLoader winLoader;
    protected int winEcpmCents;
    protected Double price;
    protected String bidSourceName;
    protected String bidSessionId;
    /**
     * Loader passed to biddingECPMLoss, whose eCPM is the base for lossEcpmCents.
     */
    protected AdLoader lossLoader;
    protected String bidId;
    protected int lossEcpmCents;

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Stores the bid id, price, source name and session id, then sets the price as this source's
     * eCPM before the timeout reset and the success report.
     */
    protected void onS2sPriceReceived(String str, Double d, String str2, String str3) {
        this.bidId = str;
        this.price = d;
        this.bidSourceName = str2;
        this.bidSessionId = str3;
        setCurADSourceEcpmPrice(d);
        resetLoadAdTimeOutHandler();
        biddingS2SGetPriceSuccess();
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoader
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Outside bidding mode only the superclass handling runs.
        if (isBiddingMode()) {
            // Load modes act as flags: a loss sets 8 and clears 4, the reverse of biddingECPMWin.
            addLoadMode(8);
            removeLoadMode(4);
            this.lossLoader = adLoader;
            double ecpmByProperty = this.lossLoader.getEcpmByProperty();
            // winner's eCPM plus the configured increment, converted to cents and truncated
            this.lossEcpmCents = BigDecimal.valueOf(ecpmByProperty).add(AdConfigManager.getInstance().getBiddingLossIncrement()).multiply(BigDecimal.valueOf(100L)).setScale(0, RoundingMode.DOWN).intValue();
            TextResolver.resolveText("");
            this.lossLoader.getEcpmByProperty();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // lossEcpmCents is already set when this hook runs; for example, a winner at 3.456
            // plus an increment of 0.01 gives 346.6, truncated to 346 cents.
            onLossEcpmReady();
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // A loss is also reported to the load failure stats.
            loadFailStat(TextResolver.resolveText(""));
        }
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoader
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        if (isBiddingMode()) {
            addLoadMode(4);
            removeLoadMode(8);
            this.winLoader = adLoader;
            BigDecimal winIncrement = AdConfigManager.getInstance().getBiddingWinIncrement();
            // A random whole number from 1 to 5, used as the cents shaved off this loader's own
            // eCPM.
            double dFloor = Math.floor((Math.random() * 5.0d) + 1.0d);
            // With a null adLoader, the other side falls back to this loader's own eCPM. Example:
            // own 5.00, other 4.50, increment 0.25 gives the minimum 4.75, and intValue truncates
            // 475.00 to 475.
            AdLoader adLoader2 = this.winLoader;
            // the lower of: own eCPM minus 1-5 cents, or the runner-up's eCPM plus the configured increment
            this.winEcpmCents = BigDecimal.valueOf(Math.min(getEcpmByProperty() - (dFloor * 0.01d), (adLoader2 != null ? adLoader2.getEcpmByProperty() : getEcpmByProperty()) + winIncrement.doubleValue())).multiply(BigDecimal.valueOf(100L)).intValue();
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // Subclasses can read winEcpmCents here because it is set just above.
            onWinEcpmReady();
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
    }

    /**
     * Timing starts before doLoadAd, so the measured time includes the subclass request.
     */
    protected void startS2sLoad() {
        TextResolver.resolveText("");
        getSource().getSourceType();
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        startCountTime();
        doLoadAd();
    }

    /**
     * Fixed answers mark every subclass as server-to-server and able to compute eCPM.
     */
    @Override // com.xm.ark.adcore.ad.loader.AdLoader
    protected boolean isBiddingModeS2s() {
        return true;
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoader
    public boolean isSupportCalculateECPM() {
        return true;
    }

    protected abstract void onWinEcpmReady();

    protected abstract void doLoadAd();

    protected abstract void onLossEcpmReady();
}
