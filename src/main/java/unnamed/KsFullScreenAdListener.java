package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.TextResolver;

import java.util.List;

class KsFullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener {
    final KuaiShouLoaderType2 owner;

    KsFullScreenAdListener(KuaiShouLoaderType2 loader) {
        owner = loader;
    }

    @Override
    public void onError(int code, String message) {
        KuaiShouLoaderType2.access$7700(owner);
        KuaiShouLoaderType2.access$6800(owner);
        KuaiShouLoaderType2.access$6900(owner, LogBuilder.concat("", LogBuilder.valueOf(code), message));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ads) {
        KuaiShouLoaderType2.access$8000(owner);
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            KuaiShouLoaderType2.access$5300(this.owner, ads.get(0));
            if (KuaiShouLoaderType2.access$5800(this.owner) != null) {
                KuaiShouLoaderType2.access$7300(this.owner).onAdLoaded();
            }
        } else {
            KuaiShouLoaderType2.access$6600(this.owner);
            KuaiShouLoaderType2.access$7500(this.owner, TextResolver.resolveText(""));
        }

    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> ads) {
    }
}
