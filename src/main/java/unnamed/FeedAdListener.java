/*
 * Receives feed-ad load results from KsLoadManager on behalf of a FeedAdCallback and relays them
 * through that owner's static accessors. On failure or an empty result it asks the owner to load
 * the next source and records a failure stat. On success it keeps the first ad, mutes its video,
 * attaches an inner Callback and tells the owner's ad listener the ad is loaded. Callback then
 * maps click, show and dislike to the ad listener's onAdClicked, onAdShowed and onAdClosed.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.TextResolver;

import java.util.List;

class FeedAdListener implements KsLoadManager.FeedAdListener {

    /**
     * All state lives in the owner; this listener keeps only the reference and reads or writes
     * through FeedAdCallback's static methods.
     */
    final FeedAdCallback owner;

    /**
     * 创建FeedAdListener实例
     */
    FeedAdListener(FeedAdCallback callback) {
        owner = callback;
    }

    @Override
    public void onError(int code, String msg) {
        FeedAdCallback.getPositionId(owner);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // The fallback load is triggered before the failure is recorded.
        FeedAdCallback.loadNext(owner);
        // The stat message combines the error code, converted by LogBuilder.valueOf, with the
        // SDK's message.
        FeedAdCallback.loadFailStat(owner, LogBuilder.join(
                "", LogBuilder.valueOf(code), msg));
        String brand = Build.BRAND;
        if (brand.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
        FeedAdCallback.getPositionId(owner);
        TextResolver.resolveText("");
        // A null list, an empty list and a null first element all count as a failed load and take
        // the same fallback path as onError. Only index 0 is used, so any extra ads are ignored.
        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
            FeedAdCallback.loadNext(owner);
            FeedAdCallback.loadFailStat(owner, TextResolver.resolveText(""));
            return;
        }
        FeedAdCallback.setFeedAd(owner, adList.get(0));
        // Sound is switched off before the load is reported, so the ad starts muted.
        FeedAdCallback.getFeedAd(owner).setVideoSoundEnable(false);
        // The listener is stored on the owner and then read back for attaching, so the owner holds
        // the same instance the ad reports to.
        FeedAdCallback.setInteractionListener(owner, new Callback());
        FeedAdCallback.getFeedAd(owner).setAdInteractionListener(FeedAdCallback.getInteractionListener(owner));
        // The owner's ad listener may be absent; this relay and each relay in Callback checks for
        // null before calling it.
        if (FeedAdCallback.getAdListener(owner) != null) {
            FeedAdCallback.getAdListener(owner).onAdLoaded();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Forwards interaction events of the loaded ad to the owner's ad listener; download tip dialog
     * events are not forwarded.
     */
    class Callback implements KsFeedAd.AdInteractionListener {

        @Override
        public void onAdClicked() {
            FeedAdCallback.getPositionId(owner);
            TextResolver.resolveText("");
            if (FeedAdCallback.getAdListener(owner) != null) {
                FeedAdCallback.getAdListener(owner).onAdClicked();
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdShow() {
            FeedAdCallback.getPositionId(owner);
            TextResolver.resolveText("");
            if (FeedAdCallback.getAdListener(owner) != null) {
                FeedAdCallback.getAdListener(owner).onAdShowed();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * A dislike is reported to the listener as a close.
         */
        @Override
        public void onDislikeClicked() {
            FeedAdCallback.getPositionId(owner);
            TextResolver.resolveText("");
            if (FeedAdCallback.getAdListener(owner) != null) {
                FeedAdCallback.getAdListener(owner).onAdClosed();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onDownloadTipsDialogShow() {
            String brand = Build.BRAND;
            if (brand.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
