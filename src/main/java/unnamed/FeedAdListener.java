package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.TextResolver;

import java.util.List;

class FeedAdListener implements KsLoadManager.FeedAdListener {

    final FeedAdCallback owner;

    /**
     * 创建FeedAdListener实例
     */
    FeedAdListener(FeedAdCallback callback) {
        owner = callback;
    }

    @Override
    public void onError(int code, String msg) {
        FeedAdCallback.access$6000(owner);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        FeedAdCallback.access$5800(owner);
        FeedAdCallback.access$6500(owner, LogBuilder.join(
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
        FeedAdCallback.access$6600(owner);
        TextResolver.resolveText("");
        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
            FeedAdCallback.access$7000(owner);
            FeedAdCallback.access$6400(owner, TextResolver.resolveText(""));
            return;
        }
        FeedAdCallback.access$5100(owner, adList.get(0));
        FeedAdCallback.access$7300(owner).setVideoSoundEnable(false);
        FeedAdCallback.access$6800(owner, new Callback());
        FeedAdCallback.access$7300(owner).setAdInteractionListener(FeedAdCallback.access$5300(owner));
        if (FeedAdCallback.access$7200(owner) != null) {
            FeedAdCallback.access$7500(owner).onAdLoaded();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    class Callback implements KsFeedAd.AdInteractionListener {

        @Override
        public void onAdClicked() {
            FeedAdCallback.access$6200(owner);
            TextResolver.resolveText("");
            if (FeedAdCallback.access$6900(owner) != null) {
                FeedAdCallback.access$5200(owner).onAdClicked();
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdShow() {
            FeedAdCallback.access$5500(owner);
            TextResolver.resolveText("");
            if (FeedAdCallback.access$6700(owner) != null) {
                FeedAdCallback.access$7100(owner).onAdShowed();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onDislikeClicked() {
            FeedAdCallback.access$6300(owner);
            TextResolver.resolveText("");
            if (FeedAdCallback.access$6100(owner) != null) {
                FeedAdCallback.access$5400(owner).onAdClosed();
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
