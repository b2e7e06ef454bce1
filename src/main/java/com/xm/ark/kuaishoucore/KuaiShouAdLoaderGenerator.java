/*
 * Builds the loader for one ad position when the ad source belongs to this platform. It guards
 * against a null source or position, requires the source type to match resolved text both ignoring
 * case and exactly, and then maps the position's ad type to a loader class. Every class chosen is
 * held in a KsBidLoader variable, so each must be a subtype of it. Unmatched sources and unknown
 * ad types return null.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.KsSplashAd;
import unnamed.InterstitialAdLoader;
import unnamed.KsBidLoader;
import unnamed.FullScreenVideoAdSource;
import unnamed.KuaiShouLoaderType2;
import unnamed.KsNativeAdWorker;
import unnamed.FeedAdCallback;
import unnamed.DrawAdWorker;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String errMsg) {
        // Remains null unless a case below assigns it.
        KsBidLoader adLoader = null;

        // A null source becomes the empty string and a null position gives -1, so neither throws
        // and both end with a null result.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;

        if (sourceType.equalsIgnoreCase(TextResolver.resolveText(""))) {
            if (sourceType.equals(TextResolver.resolveText(""))) {
                switch (adType) {
                    // Types 10 and 1 share FullScreenVideoAdSource.
                    case 10:
                        adLoader = new FullScreenVideoAdSource(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                        break;
                    case 1:
                        adLoader = new FullScreenVideoAdSource(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                        break;
                    case 2:
                        adLoader = new KuaiShouLoaderType2(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                        break;
                    case 3:
                        adLoader = new KsNativeAdWorker(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                        break;
                    case 4:
                        adLoader = new FeedAdCallback(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                        break;
                    case 5:
                        adLoader = new DrawAdWorker(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                        break;
                    case 9:
                        adLoader = new InterstitialAdLoader(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                        break;
                    case 7:
                        adLoader = new KsSplashAd(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                        break;
                    // Any type not listed, such as 6 or the -1 fallback, leaves the loader null.
                    default:
                        break;
                }
            }

            if (adLoader != null) {
                TextResolver.resolveText("");
                adLoader.getClass().getSimpleName();
            } else {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }

        }
        // Example: a matching source with ad type 4 returns a FeedAdCallback, while a non-matching
        // source returns null whatever its type.
        return adLoader;
    }
}
