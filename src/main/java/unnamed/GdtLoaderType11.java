/*
 * Adds nothing to GdtInterstitialAd: the constructor passes all six arguments on unchanged, so
 * loading, showing and callbacks come from the parent. Only the runtime type marks type 11
 * positions.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通插屏广告（广告位类型 11），加载与展示同 GdtInterstitialAd。
 */
public class GdtLoaderType11 extends GdtInterstitialAd {

    public GdtLoaderType11(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
