/*
 * Loads and shows a reward video ad through TTAdSdk as one bidding-capable ad source. doLoadAd
 * requests the ad with the slot from buildAdSlot. On success, the ad and a new interaction
 * listener are stored in fields and adListener gets onAdLoaded; on failure the next source is
 * tried and the failure is logged. doShow must follow a successful load, since it needs both
 * fields and does nothing while rewardVideoAd is null. The interaction listener forwards playback
 * events to adListener and shows or hides a floating tip around playback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onRewardVideoAdLoad and null until a load succeeds; while it is null, doShow
     * does nothing and getAdvertisersInformation throws.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Created in the same callback as rewardVideoAd and attached again at show time.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public RewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams,
                               String requestId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, requestId);

    }

    @Override
    protected void doShow(Activity activity) {
        if(rewardVideoAd != null && activity != null){
            // The listener is set again right before display, so playback events reach this
            // worker's callbacks.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
            
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        //通过反射取出广告对象内部持有的对象
        Field mAdMet = rewardVideoAd.getClass().getDeclaredField(TextResolver.resolveText(""));
        // setAccessible lets get read the field even if it is not public; any reflection failure,
        // or a NullPointerException when no ad has loaded, propagates through throws Throwable.
        mAdMet.setAccessible(true);
        Object mAd = mAdMet.get(rewardVideoAd);

        //调用其无参方法取得json
        Method getExtraMapMet1 = mAd.getClass().getDeclaredMethod(TextResolver.resolveText(""));
        // The method found by name on the inner object is called with no arguments and its result
        // is cast to JSONObject; any other return type raises ClassCastException.
        JSONObject info = (JSONObject) getExtraMapMet1.invoke(mAd);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return info;
    }

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns true in every case, marking this source as a video ad.
        return true;
    }

    @Override
    protected String getBiddingUrl() {
        // The bidding token is requested for the same slot that buildAdSlot supplies at load time,
        // and it is returned as this source's bidding URL value.
        String bidingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,7);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bidingToken;
    }

    @Override
    protected void doLoadAd() {

        // The anonymous callback passed below holds a reference to this worker, so it updates this
        // worker's fields when the SDK answers.
        TTAdNative mTTAdNative = createCsjAdNative();
        mTTAdNative.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                RewardVideoAdWorker.this.toString();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                // A load error moves on to the next ad source first, then logs the failure built
                // by LogBuilder from the error code i and message s with a fixed format string.
                loadNext();
                loadFailStat(LogBuilder.format("AA==", LogBuilder.valueOf(i), s));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                RewardVideoAdWorker.this.toString();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                // Stored before setRequestIds, so the request ids come from the media extra info
                // of the ad just delivered.
                rewardVideoAd = ttRewardVideoAd;
                
                setRequestIds(rewardVideoAd.getMediaExtraInfo());
                
                //下载监听
                rewardVideoAd.setDownloadListener(new com.xm.ark.adcore.ad.listener.ooOOo0oo());

                // A new listener is built on each successful load, so each loaded ad gets its own
                // listener.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");

                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        //激励视频，广告播放期间展示提示文字
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TextResolver.resolveText("");

                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        RewardVideoAdWorker.this.toString();
                        TextResolver.resolveText("");
                        
                        if (adListener != null){
                            // On close, the reward-finished event is sent before the closed event,
                            // so listeners see completion first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        RewardVideoAdWorker.this.toString();
                        TextResolver.resolveText("");

                        if (adListener != null){
                            adListener.onVideoFinish();
                        }
                        //激励视频结束，隐藏提示文字
                        VideoAdFloatController.getIns(application).hideTip();
                        

                    }

                    @Override
                    public void onVideoError() {
                        RewardVideoAdWorker.this.toString();
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        //激励视频播放错误，隐藏提示文字
                        VideoAdFloatController.getIns(application).hideTip();
                        showFailStat(TextResolver.resolveText(""));
                        if (adListener != null){
                            adListener.onAdShowFailed();
                        }
                        
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int i, Bundle bundle) {
                       
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        TextResolver.resolveText("");

                        // Only a verified reward triggers onStimulateSuccess; an unverified result
                        // is ignored.
                        if (adListener != null && rewardVerify){
                            adListener.onStimulateSuccess();
                        }
                        
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null){
                            adListener.onSkippedVideo();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                };
                // Attached here as well as in doShow, so callbacks are in place as soon as the ad
                // has loaded.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                if (adListener != null){
                    // adListener is told the ad has loaded only after the ad, its download
                    // listener and its interaction listener are all set up.
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onRewardVideoCached() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
