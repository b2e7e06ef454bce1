/*
 * Picks the ad loader class for one ad position from its source and numeric ad type. createLoader
 * first returns null unless the source type equals a resolved key, ignoring case. It then runs a
 * case-sensitive check of the same value and maps the ad type through a switch to one loader
 * class, passing all six arguments unchanged to each constructor. Ad types the switch does not
 * list give a null loader. The class keeps no per-call state, so calls are independent.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.CsjBiddingAdLoader;
import unnamed.ToutiaoAdLoader;
import unnamed.RewardVideoAdWorker;
import unnamed.LogBuilder;
import unnamed.TypedAdLoader;
import unnamed.RewardVideoAdWorker3;
import unnamed.TtFeedAdLoader;
import unnamed.CsjAdType5Loader;
import unnamed.NativeAdWorker;
import unnamed.SplashAdLoader;
import unnamed.NativeAdWrapper;
import unnamed.DrawAdLoader;

/**
 * <p> 头条Loader生产器 </p>
 */
public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = TextResolver.resolveText("");

    /**
     * The result may be null, so callers must check it before use.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean
            .PositionConfigItem params, IAdListener listener, AdWorkerParams adViewParams,
            String parallelAdId) {

        // A null source becomes the empty string and null params leave adType at -1, so neither
        // input throws here. No case matches -1, so null params always end in a null result.
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = -1;
        if (params != null) {
            adType = params.getAdType();
        }

        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // This first gate ignores case and returns null before any loader is built.
        if (!sourceType.equalsIgnoreCase(TextResolver.resolveText(""))) {
            long herber = 64 * 1024 * 1024;

            if (herber  > LogBuilder.getLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // Every switch branch assigns to this declared type, so each loader class must be
        // assignable to CsjBiddingAdLoader for the code to compile.
        CsjBiddingAdLoader adLoader = null;
        // These lines read the same fields as the lines above, and nothing changes them in
        // between, so the values are the same.
        if (source != null) {
            sourceType = source.getSourceType();
        }
        if (params != null) {
            adType = params.getAdType();
        }

        // This second gate is case-sensitive, so a type that passed the first test only by
        // ignoring case gives null here. The hashCode comparison is a quick first filter, and
        // equals makes the final decision.
        if (sourceType.hashCode() == 67034 && sourceType.equals(TextResolver.resolveText(""))) {
            // Several ad types share one class: 6, 12 and 15 build NativeAdWrapper, and 16, 17,
            // 20–23 and 25 build NativeAdWorker. For example, adType 12 gives a NativeAdWrapper,
            // while adType 3 finds no case and leaves adLoader null.
            switch (adType) {
                case 1:
                    adLoader = new ToutiaoAdLoader(context, source, params, listener, adViewParams,
                            parallelAdId);
                    break;
                case 2:
                    adLoader =
                            new RewardVideoAdWorker(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 4:
                    adLoader =
                            new TtFeedAdLoader(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 5:
                    adLoader =
                            new CsjAdType5Loader(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 6:
                    adLoader =
                            new NativeAdWrapper(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 7:
                    adLoader =
                            new SplashAdLoader(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 8:
                    adLoader =
                            new DrawAdLoader(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 12:
                    adLoader =
                            new NativeAdWrapper(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 15:
                    adLoader =
                            new NativeAdWrapper(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 16:
                    adLoader =
                            new NativeAdWorker(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 17:
                    adLoader =
                            new NativeAdWorker(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 20:
                    adLoader =
                            new NativeAdWorker(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 21:
                    adLoader =
                            new NativeAdWorker(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 22:
                    adLoader =
                            new NativeAdWorker(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 23:
                    adLoader =
                            new NativeAdWorker(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 25:
                    adLoader =
                            new NativeAdWorker(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 26:
                    adLoader =
                            new TypedAdLoader(context, source, params, listener, adViewParams,
                                    parallelAdId);
                    break;
                case 27:
                    adLoader = new RewardVideoAdWorker3(context, source, params, listener,
                            adViewParams, parallelAdId);
                    break;
                // This covers unlisted types such as 3, 9–11, 13, 14, 18, 19, 24 and anything
                // above 27, and leaves the loader null.
                default:
                    break;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (adLoader != null) {
            TextResolver.resolveText("");
            adLoader.getClass().getSimpleName();
        } else {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The result is null when the source fails either gate or the ad type has no case.
        return adLoader;
    }
}
