/*
 * Toutiao-source loader built on CsjBiddingAdLoader whose own load never requests an ad. doLoadAd
 * records a failure and passes on with loadNext, and doShow does nothing. The bidding token comes
 * from the TTAdSdk ad manager for the slot from buildAdSlot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * ad loader for toutiao ad source
 */
public class ToutiaoAdLoader extends CsjBiddingAdLoader {

    public ToutiaoAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adPosItem,
                           IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, source, adPosItem, adWorkerListener, adWorkerParams, adRequestId);
    }

    @Override
    protected void doShow(Activity activity) {
    }

    @Override
    protected String getBiddingUrl() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        // Returns the SDK bidding token for this loader's slot as the value the base class asks
        // for.
        return adManager.getBiddingToken(buildAdSlot(), true, 2);
    }

    @Override
    protected void doLoadAd() {
        // The load fails at once, so control passes to loadNext without any SDK request.
        loadFailStat(TextResolver.resolveText(""));
        loadNext();
    }
}
