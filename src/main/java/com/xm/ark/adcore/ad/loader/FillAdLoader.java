/*
 * Bidding controller that fills caches instead of showing ads: canShowAd and
 * replaceWithSharePoolAd always return false, and showAd displays nothing. After bidding,
 * onBidResult may drop the winner against an ecpm floor, depending on the worker's mode. Otherwise
 * it caches the winner through autoPutCache and counts the load. Counting is split between
 * onBidResult and onLoadedSuccess so that a single active mode counts once.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.TextResolver;

import unnamed.LogBuilder;

/**
 * <pre>
 *     desc   : 处理填充广告
 * </pre>
 */
public class FillAdLoader extends BiddingAdController {
    public FillAdLoader(AdLoaderConfig config) {
        super(config);
        String prefix = TextResolver.resolveText("");
        String skipPrefix = "";

        // Only the first matching mode is used, checked in this order; if none matches, the skip
        // part keeps its initial value. High-ecpm pool mode is the only one that also replaces the
        // prefix.
        if (worker.isPushCacheMode()) {
            skipPrefix = TextResolver.resolveText("");
        } else if (worker.isFillHighEcpmMode()) {
            skipPrefix = TextResolver.resolveText("");
        } else if (worker.isFillVAdPosIdCacheMode()) {
            skipPrefix = TextResolver.resolveText("");
        } else if (worker.isFillHighEcpmPoolMode()) {
            skipPrefix = TextResolver.resolveText("");
            prefix = TextResolver.resolveText("");
        }
        // groupDesc labels this group in log output with the position id, place id, priority and
        // the mode part chosen above.
        groupDesc = LogBuilder.start(prefix)
                .append(TextResolver.resolveText(""))
                .append(positionId)
                .append(TextResolver.resolveText(""))
                .append(config.getPlaceId())
                .append(TextResolver.resolveText(""))
                .append(priority)
                .append(TextResolver.resolveText(""))
                .append(skipPrefix)
                .append(TextResolver.resolveText(""))
                .toString();
    }


    @Override
    public void showAd(Activity activity, int priority) {
        // 不展示
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean canShowAd() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    protected boolean replaceWithSharePoolAd(AdLoader adLoader) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    protected void onBidResult(AdLoader winner, AdLoader loser) {
        double sharePoolEcpm = winner.getEcpm();
        // A missing lowest ecpm is treated as 0.0, so in high-ecpm mode any winner with a positive
        // ecpm passes the check below.
        double lowestEcpmValue = worker.getLowestEcmp() != null ? worker.getLowestEcmp().doubleValue() : 0.0;

        if (worker.isFillHighEcpmMode()) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");

            // The floor is inclusive: with a lowest ecpm of 5.0, a winner at exactly 5.0 is
            // released and is never cached or counted.
            if (sharePoolEcpm <= lowestEcpmValue) {
                TextResolver.resolveText("");
                releaseLoader(winner);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }

            TextResolver.resolveText("");
            // The success is counted here, so onLoadedSuccess skips counting in this mode.
            worker.addAdLoadedSuccessCount(positionId);
        }

        if (worker.isFillHighEcpmPoolMode()) {
            Double limitEcpm = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            // A null limit means no check. The comparison is strict: with a limit of 10.0, a
            // winner at 8.0 is released and dropped, while one at 10.0 passes.
            if (limitEcpm != null && sharePoolEcpm < limitEcpm) {

                StringBuilder builder = new StringBuilder();
                LogBuilder.appendDesc(builder, groupDesc, "");
                builder.append(winner.positionId).append(TextResolver.resolveText("")).append(sharePoolEcpm)
                        .append(TextResolver.resolveText("")).append(limitEcpm)
                        .append(TextResolver.resolveText(""))
                        .toString();

                releaseLoader(winner);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }

            TextResolver.resolveText("");
            // Pool mode counts here, and onLoadedSuccess is not called for it below.
            worker.addAdLoadedSuccessCount(positionId);
        }

        releaseLoader(winner);
        // The winner is stored in the worker's cache under this controller's cacheKey before any
        // success callback runs.
        worker.autoPutCache(cacheKey, winner);
        if (!worker.isFillHighEcpmPoolMode()) {
            onLoadedSuccess(winner);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onLoadedSuccess(AdLoader adLoader) {
        // High-ecpm mode already counted the success in onBidResult, so returning here avoids
        // counting it twice.
        if (worker.isFillHighEcpmMode()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        worker.addAdLoadedSuccessCount(positionId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
