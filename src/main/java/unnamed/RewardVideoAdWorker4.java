/*
 * Loads and plays one reward video through the SDK's RewardVideoAD and forwards its lifecycle
 * callbacks to the shared IAdListener. doLoadAd builds the ad with a listener, sets server-side
 * verification and starts loading. onADLoad marks the worker loaded, reports the eCPM and notifies
 * the listener, and doShow then plays the ad at most once. onError uses hasLoaded to decide
 * between a show failure and a load failure that falls through to the next source. Bidding
 * notifications, isShow and the advertiser-data lookup all act on the stored rewardVideo field
 * that doLoadAd fills.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker4 extends GdtBidLoader {

    private RewardVideoAD rewardVideo;
    /**
     * Guards against a repeated onADLoad reporting and notifying twice, and tells onError whether
     * a failure came during loading or after it.
     */
    private boolean hasLoaded = false;
    /**
     * Set when showAD is called, so later doShow calls are ignored and isShow reports true before
     * the SDK's own hasShown flag changes.
     */
    private boolean showRequested = false;

    public RewardVideoAdWorker4(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void doLoadAd() {

        // Each callback forwards to adListener only after checking it for null, so a worker
        // without a listener still loads and shows.
        RewardVideoADListener listener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                RewardVideoAdWorker4.this.toString();
                TextResolver.resolveText("");
                TextResolver.resolveText("");

                if (hasLoaded) {
                    return;
                }
                hasLoaded = true;

                // rewardVideo here resolves to the field, not the later local variable, so it
                // holds the ad being loaded; the eCPM is reported before loadSucceed and
                // onAdLoaded.
                reportEcpm(rewardVideo.getECPM(), rewardVideo.getECPMLevel());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                RewardVideoAdWorker4.this.toString();
                TextResolver.resolveText("");
            }

            @Override
            public void onADShow() {
                RewardVideoAdWorker4.this.toString();
                TextResolver.resolveText("");
                TextResolver.resolveText("");

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                RewardVideoAdWorker4.this.toString();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                RewardVideoAdWorker4.this.toString();
                TextResolver.resolveText("");

                Object sUserLoginId = map.get(TextResolver.resolveText(""));

                String online = RewardVideoAdWorker4.this.toString() + sUserLoginId;

                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                TextResolver.resolveText("");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                RewardVideoAdWorker4.this.toString();
                TextResolver.resolveText("");

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                RewardVideoAdWorker4.this.toString();
                TextResolver.resolveText("");

                // Closing fires onRewardFinish before onAdClosed, so listeners see the reward flow
                // end before the close.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }


            @Override
            public void onError(AdError error) {
                RewardVideoAdWorker4.this.toString();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");

                String msg = "";
                if (error != null) {
                    msg = error.getErrorMsg();
                }
                // A null error is dropped entirely: no stat, no listener call and no fallback to
                // another source.
                if (error != null) {
                    if (hasLoaded) {
                        showFailStat(error.getErrorCode() + TextResolver.resolveText("") + error.getErrorMsg());
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        // Before a load succeeded the failure is logged with code and message, and
                        // loadNext hands over to the next source instead of notifying the
                        // listener.
                        requestTrackingUrl("", 0, 3);

                        loadFailStat(error.getErrorCode() + TextResolver.resolveText("") + error.getErrorMsg());
                        loadNext();
                    }
                }
            }
        };

        Application application = RewardVideoAdWorker4.this.application;
        String positionId = this.positionId;
        String userId = this.bidId;
        // 0 keeps the SDK default; 1 turns the volume off, any other value turns it on
        int mutedConfig = this.mutedConfig;
        Boolean volumeOn;
        // With mutedConfig 1, volumeOn is false; with 2, it is true; with 0, it stays null and the
        // volume-free constructor is used.
        if (mutedConfig != 0) {
            volumeOn = !(mutedConfig == 1);
        } else {
            volumeOn = null;
        }
        RewardVideoAD rewardVideo;
        // The constructor depends on whether a bid id is present and whether volume was
        // configured; with a bid id but no volume setting, volume is passed as true.
        if (TextUtils.isEmpty(userId)) {
            if (volumeOn == null) {
                rewardVideo = new RewardVideoAD(application, positionId, listener);
            } else {
                rewardVideo = new RewardVideoAD(application, positionId, listener, volumeOn);
            }
        } else {
            if (volumeOn != null) {
                rewardVideo = new RewardVideoAD(application, positionId, listener, volumeOn, userId);
            } else {
                rewardVideo = new RewardVideoAD(application, positionId, listener, true, userId);
            }
        }
        // Verification options go on before loadAD so the reward callback carries the user id and
        // extra data built by the base class.
        rewardVideo.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        // The field must be set before loadAD, because onADLoad reads the ECPM through this field
        // rather than through the local variable.
        this.rewardVideo = rewardVideo;

        this.rewardVideo.loadAD();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    /**
     * The price comes from getECPM and getECPMLevel, reported in onADLoad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // A second show request returns at once and never calls showAD again.
        if (showRequested) {
            TextResolver.resolveText("");
            return;
        }

        if (this.rewardVideo != null) {
            // Plays only an ad the SDK has not shown yet; if nothing was loaded, the call does
            // nothing.
            if (!this.rewardVideo.hasShown()) {
                showRequested = true;
                this.rewardVideo.showAD();
            } else {
                TextResolver.resolveText("");
            }
        }
    }

    @Override
    protected void reportBiddingWin() {
        if (this.rewardVideo != null) {
            // Sends the inherited winEcpmCents field; before doLoadAd has run no notification is
            // sent.
            this.rewardVideo.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    protected void reportBiddingLoss(String adapterId, int winEcpmCents) {
        if (this.rewardVideo != null) {
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // Reports the winner's price, reason code 1 and the winning adapter id to the SDK.
            this.rewardVideo.sendLossNotification(winEcpmCents, 1, adapterId);
        }
    }

    @Override
    public boolean isShow() {
        // True once a show was requested here or the SDK reports the ad as shown, so it covers the
        // gap between the two.
        if (showRequested) {
            return true;
        }
        return this.rewardVideo != null && this.rewardVideo.hasShown();
    }

    // Walks the SDK's internal objects by reflection to reach the ad's JSON data
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Each step reads a named field from a fixed level of the SDK's class hierarchy, so any
        // change in that layout makes a lookup or the final JSONObject cast throw, and the
        // exception propagates to the caller.
        RewardVideoAD rewardVideo = this.rewardVideo;
        Object delegate = FieldHelp.getField(rewardVideo, rewardVideo.getClass().getSuperclass().getSuperclass(), TextResolver.resolveText(""));
        Object adModel = FieldHelp.getField(delegate, delegate.getClass(), TextResolver.resolveText(""));
        Object adDataHolder = FieldHelp.getField(adModel, adModel.getClass().getSuperclass(), TextResolver.resolveText(""));
        JSONObject adData = (JSONObject) FieldHelp.getField(adDataHolder, adDataHolder.getClass().getSuperclass(), TextResolver.resolveText(""));
        return adData;
    }
}
