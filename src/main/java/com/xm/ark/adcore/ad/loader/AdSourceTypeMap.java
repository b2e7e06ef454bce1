/*
 * Maps an ad source's platform type string plus a numeric ad type to an AdSourceType category. A
 * static initializer fills a two-level lookup once, when the class is loaded: each block creates
 * one inner table from ad type number to category and registers it under a key from
 * TextResolver.resolveText. resolveAdSourceType then picks the inner table by the loader's source
 * type and the category by the loader's ad type. It returns OTHER whenever the source is missing
 * or a placeholder, or either lookup finds nothing, so it never returns null.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceTypeMap {
    /**
     * The outer key is a platform type string, matched against AdSource.getSourceType(); the inner
     * key is that platform's own ad type number. The same number means different things per
     * platform: 6 is REWARD_VIDEO in the first table but INTERACTION in the second, so a lookup
     * must always go through the platform table first.
     */
    public static final Map<String, Map<Integer, AdSourceType>> adSourceTypesByPlatform;

    static {
        adSourceTypesByPlatform = new HashMap<String, Map<Integer, AdSourceType>>();
        // Local aliases for the seven categories; every value stored below is one of these.
        AdSourceType feed = AdSourceType.FEED;
        AdSourceType rewardVideo = AdSourceType.REWARD_VIDEO;
        AdSourceType splash = AdSourceType.SPLASH;
        AdSourceType interaction = AdSourceType.INTERACTION;
        AdSourceType banner = AdSourceType.BANNER;
        AdSourceType full = AdSourceType.FULL_VIDEO;
        AdSourceType other = AdSourceType.OTHER;

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            // The inner table is registered before it is filled, which works because the outer map
            // holds the same object, so the puts that follow are seen through
            // adSourceTypesByPlatform.
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Ad types 1, 2 and 4 have no entry here, so for this platform they fall back to
            // OTHER; FEED covers 3, 5 and 7, and INTERACTION covers both 9 and 11.
            adType2SourceType.put(3, feed);
            adType2SourceType.put(5, feed);
            adType2SourceType.put(6, rewardVideo);
            adType2SourceType.put(7, feed);
            adType2SourceType.put(8, splash);
            adType2SourceType.put(9, interaction);
            adType2SourceType.put(10, banner);
            adType2SourceType.put(11, interaction);
            adType2SourceType.put(12, full);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // This platform numbers its types sparsely up to 23: the gaps 3, 9 to 11, 13, 14, 18,
            // 19 and 22 resolve to OTHER, while the three codes 20, 21 and 23 all give BANNER.
            adType2SourceType.put(1, interaction);
            adType2SourceType.put(2, rewardVideo);
            adType2SourceType.put(4, feed);
            adType2SourceType.put(5, full);
            adType2SourceType.put(6, interaction);
            adType2SourceType.put(7, splash);
            adType2SourceType.put(8, feed);
            adType2SourceType.put(12, interaction);
            adType2SourceType.put(15, interaction);
            adType2SourceType.put(16, feed);
            adType2SourceType.put(17, feed);
            adType2SourceType.put(20, banner);
            adType2SourceType.put(21, banner);
            adType2SourceType.put(23, banner);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Entries are not added in numeric order, which has no effect on a HashMap; the four
            // codes 3, 4, 5 and 9 map to FEED, and type 1 is absent.
            adType2SourceType.put(2, splash);
            adType2SourceType.put(3, feed);
            adType2SourceType.put(9, feed);
            adType2SourceType.put(4, feed);
            adType2SourceType.put(5, feed);
            adType2SourceType.put(6, rewardVideo);
            adType2SourceType.put(7, banner);
            adType2SourceType.put(8, interaction);
            adType2SourceType.put(10, interaction);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Types 3 and 7 both give INTERACTION; any number outside 1 to 7 falls through to
            // OTHER.
            adType2SourceType.put(1, rewardVideo);
            adType2SourceType.put(2, feed);
            adType2SourceType.put(3, interaction);
            adType2SourceType.put(4, banner);
            adType2SourceType.put(5, full);
            adType2SourceType.put(6, splash);
            adType2SourceType.put(7, interaction);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // In this single-entry table and the next one, only ad type 1 is recognized, and every
            // other number resolves to OTHER.
            adType2SourceType.put(1, feed);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            adType2SourceType.put(1, interaction);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            adType2SourceType.put(1, banner);
            adType2SourceType.put(2, feed);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Type 2 is stored explicitly as OTHER, which gives the same result as having no
            // entry, because resolveAdSourceType also returns OTHER on a missing key.
            adType2SourceType.put(1, rewardVideo);
            adType2SourceType.put(2, other);
            adType2SourceType.put(3, feed);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Two codes give REWARD_VIDEO (1 and 6) and two give OTHER (2 and 5).
            adType2SourceType.put(1, rewardVideo);
            adType2SourceType.put(2, other);
            adType2SourceType.put(3, feed);
            adType2SourceType.put(4, interaction);
            adType2SourceType.put(5, other);
            adType2SourceType.put(6, rewardVideo);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Types 1 and 3 share FEED; 7 and above resolve to OTHER.
            adType2SourceType.put(1, feed);
            adType2SourceType.put(2, interaction);
            adType2SourceType.put(3, feed);
            adType2SourceType.put(4, splash);
            adType2SourceType.put(5, rewardVideo);
            adType2SourceType.put(6, full);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Example: ad type 4 on this platform returns REWARD_VIDEO, the same as type 1, while
            // type 8 has no entry and returns OTHER.
            adType2SourceType.put(1, rewardVideo);
            adType2SourceType.put(2, feed);
            adType2SourceType.put(3, interaction);
            adType2SourceType.put(4, rewardVideo);
            adType2SourceType.put(5, feed);
            adType2SourceType.put(7, banner);
            adType2SourceType.put(6, splash);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // FEED covers 3, 4 and 5, and type 6 is an explicit OTHER.
            adType2SourceType.put(1, rewardVideo);
            adType2SourceType.put(2, full);
            adType2SourceType.put(3, feed);
            adType2SourceType.put(4, feed);
            adType2SourceType.put(5, feed);
            adType2SourceType.put(6, other);
            adType2SourceType.put(7, splash);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // INTERACTION is reached through both 2 and 4.
            adType2SourceType.put(1, rewardVideo);
            adType2SourceType.put(2, interaction);
            adType2SourceType.put(3, feed);
            adType2SourceType.put(4, interaction);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Every type from 1 to 6 is covered, each with a different category.
            adType2SourceType.put(1, banner);
            adType2SourceType.put(2, splash);
            adType2SourceType.put(3, interaction);
            adType2SourceType.put(4, feed);
            adType2SourceType.put(5, rewardVideo);
            adType2SourceType.put(6, full);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // The insertion order 1, 2, 4, 3 has no effect; all types from 1 to 4 are covered.
            adType2SourceType.put(1, splash);
            adType2SourceType.put(2, rewardVideo);
            adType2SourceType.put(4, interaction);
            adType2SourceType.put(3, feed);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            adType2SourceType.put(1, splash);
            adType2SourceType.put(2, rewardVideo);
            adType2SourceType.put(3, full);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            adType2SourceType.put(1, feed);
            adType2SourceType.put(2, rewardVideo);
            adType2SourceType.put(3, interaction);
            adType2SourceType.put(4, splash);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Only type 1 is mapped here, as REWARD_VIDEO; the next table likewise maps only type
            // 1, as SPLASH.
            adType2SourceType.put(1, rewardVideo);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            adType2SourceType.put(1, splash);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Every type from 1 to 7 is covered, with INTERACTION for both 4 and 7.
            adType2SourceType.put(1, splash);
            adType2SourceType.put(2, rewardVideo);
            adType2SourceType.put(3, full);
            adType2SourceType.put(4, interaction);
            adType2SourceType.put(5, banner);
            adType2SourceType.put(6, feed);
            adType2SourceType.put(7, interaction);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Types 2 to 5 and 7 are absent, so only 1, 6 and 8 give a category other than OTHER.
            adType2SourceType.put(1, rewardVideo);
            adType2SourceType.put(8, feed);
            adType2SourceType.put(6, feed);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            adType2SourceType.put(1, splash);
            adType2SourceType.put(2, rewardVideo);
            adType2SourceType.put(4, interaction);
            adType2SourceType.put(5, banner);
            adType2SourceType.put(8, feed);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Like the previous table, but without type 5 (BANNER), and adding 9 as FEED and 12 as
            // INTERACTION.
            adType2SourceType.put(1, splash);
            adType2SourceType.put(2, rewardVideo);
            adType2SourceType.put(4, interaction);
            adType2SourceType.put(8, feed);
            adType2SourceType.put(9, feed);
            adType2SourceType.put(12, interaction);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);

            // Only 1, 2 and 4 are mapped, so type 3 resolves to OTHER.
            adType2SourceType.put(2, rewardVideo);
            adType2SourceType.put(4, interaction);
            adType2SourceType.put(1, splash);
        }

        {
            Map<Integer, AdSourceType> adType2SourceType = new HashMap<Integer, AdSourceType>();
            // The last table stays empty, so a loader whose source type selects it gets OTHER for
            // every ad type, just as an unknown platform does.
            adSourceTypesByPlatform.put(TextResolver.resolveText(""), adType2SourceType);
        }
    }

    /**
     * 根据广告源配置的广告平台类型和广告位类型, 获得广告源类型
     */
    public static AdSourceType resolveAdSourceType(AdLoader loader) {
        // A null source and a PlaceholderAdSource are treated alike. SourceAdLoader substitutes a
        // PlaceholderAdSource when it is built with a null source, so such loaders land here and
        // get OTHER without any table lookup.
        AdSource source = loader.getSource();
        AdSourceType sourceType = null;
        if (source == null || source instanceof PlaceholderAdSource) {
            sourceType = AdSourceType.OTHER;
        } else {
            // First level: the platform table is chosen by the source's type string; a type with
            // no registered table leaves sourceType null.
            Map<Integer, AdSourceType> adType2AdSourceTypeMap =
                    adSourceTypesByPlatform.get(loader.getSource().getSourceType());
            if (adType2AdSourceTypeMap != null) {
                // Second level: for example, a source whose type selects the first table, with ad
                // type 12, gives FULL_VIDEO, while ad type 4 finds no entry and yields null.
                sourceType = adType2AdSourceTypeMap.get(loader.getAdType());
            }
        }

        // Collapses each miss, whether the platform or the ad type is unknown, into OTHER, so the
        // method never returns null.
        if (sourceType == null) {
            sourceType = AdSourceType.OTHER;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }
}
