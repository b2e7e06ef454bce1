/*
 * Builds the loader for one ad position when the ad source belongs to this platform. It reads the
 * source type and the position's ad type with null guards, matches the source type against
 * resolved text, and then uses the ad type to pick one of several loader classes. Every class
 * chosen is assigned to a GdtBidLoader variable, so each must be a subtype of it. The result is
 * null when the source does not match or the ad type has no case, so the caller must handle a
 * missing loader.
 */
package com.xm.ark.gdtcore;

import android.content.Context;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.GdtInterstitialAd;
import unnamed.GdtBidLoader;
import unnamed.GdtLoaderType11;
import unnamed.GdtInterstitialAd2;
import unnamed.RewardVideoAdLoader;
import unnamed.RewardInterstitialAd;
import unnamed.GdtNativeExpressAd;
import unnamed.RewardVideoAdWorker4;
import unnamed.GdtSplashAdapter;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
     public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String errMsg) {
          // Stays null unless a case below matches, so null is the result for every unhandled
          // combination.
          GdtBidLoader adLoader = null;

          // A null source becomes the empty string instead of throwing, so the check below simply
          // fails; a null position yields -1, which no case covers.
          String sourceType = adSource != null ? adSource.getSourceType() : "";
          int adType = positionItem != null ? positionItem.getAdType() : -1;

          // The outer test ignores case and the inner one needs an exact match; the switch runs
          // only when both pass.
          if (sourceType.equalsIgnoreCase(TextResolver.resolveText(""))) {

               if (sourceType.equals(TextResolver.resolveText(""))) {
                    switch (adType) {
                         case 6:
                              adLoader = new RewardVideoAdWorker4(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         case 23:
                              adLoader = new RewardInterstitialAd(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         case 8:
                              adLoader = new GdtSplashAdapter(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         case 9:
                              adLoader = new GdtInterstitialAd(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         // Types 3, 7, 10 and 22 all build a GdtNativeExpressAd with the same
                         // arguments.
                         case 3:
                              adLoader = new GdtNativeExpressAd(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         case 7:
                              adLoader = new GdtNativeExpressAd(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         case 10:
                              adLoader = new GdtNativeExpressAd(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         case 11:
                              adLoader = new GdtLoaderType11(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         case 12:
                              adLoader = new GdtInterstitialAd2(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         case 22:
                              adLoader = new GdtNativeExpressAd(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         case 13:
                              adLoader = new RewardVideoAdLoader(context, adSource, positionItem, adListener, adWorkerParams, errMsg);
                              break;
                         // Any other type, including the -1 from a null position, leaves the
                         // loader null.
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

          // Example: a matching source with ad type 9 returns a GdtInterstitialAd, while the same
          // source with type 5 returns null.
          return adLoader;
     }
}
