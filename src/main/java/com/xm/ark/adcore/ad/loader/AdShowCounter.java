/*
 * Keeps daily show counters for ad placements and ad sources through one shared instance, each
 * held in a record that is loaded lazily from ConfigCacheUtils. Each read or write first compares
 * the record's creationTime with the current time. When the calendar day has changed, it stamps a
 * new time and swaps in empty maps, so counts restart daily. recordShow adds to counters keyed by
 * the loader's position type and by its source type. incrementSourceCount and getSourceCount work
 * on a separate string-keyed record. Every write path hands the mutated record to
 * CommonCachedExecutors.runInThread to be saved.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.ConfigCacheUtils;
import unnamed.ConfigCacheUtils.PositionShowRecord;
import unnamed.ConfigCacheUtils.SourceShowRecord;
import unnamed.ConfigCacheUtils.TypeShowRecord;

public class AdShowCounter {
    /**
     * String-keyed daily counts used only by incrementSourceCount and getSourceCount; null until
     * getDailySourceCounts first loads it.
     */
    private PositionShowRecord sourceDayStats;
    /**
     * Position-type record holding two maps that are cleared each day, plus totalTypeShowCountMap,
     * which the rollover in getDailyStats leaves untouched.
     */
    private TypeShowRecord dayStats;
    /**
     * Per-source-type show counts; recordShow loads this record and rolls it over to a new day
     * inline.
     */
    private SourceShowRecord typeDayStats;

    /**
     * Holder idiom: the instance is built when this class is first touched, on the first
     * getInstance call, and JVM class initialisation makes that happen once even across threads.
     */
    private static class InstanceHolder {
        private static final AdShowCounter instance = new AdShowCounter();

        static AdShowCounter get() {
            AdShowCounter counter = instance;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return counter;
        }
    }

    private AdShowCounter() {
        this.sourceDayStats = null;
    }

    @NonNull
    private ConcurrentHashMap<String, Integer> getDailySourceCounts() {
        if (this.sourceDayStats == null) {
            this.sourceDayStats = ConfigCacheUtils.getPositionShowRecord();
        }
        long j = this.sourceDayStats.creationTime;
        // The comparison is by calendar day, not elapsed time, so a record stamped late in the
        // evening is cleared just after midnight.
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), j)) {
            this.sourceDayStats.creationTime = System.currentTimeMillis();
            this.sourceDayStats.positionShowCountMap = new ConcurrentHashMap<>();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        PositionShowRecord positionShowRecord = this.sourceDayStats;
        if (positionShowRecord.positionShowCountMap == null) {
            positionShowRecord.positionShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> counts = this.sourceDayStats.positionShowCountMap;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return counts;
    }

    public static AdShowCounter getInstance() {
        AdShowCounter instance = InstanceHolder.get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Same lazy load and day rollover as getDailySourceCounts, but only the two today maps are
     * replaced and the returned object is the whole record.
     */
    private TypeShowRecord getDailyStats() {
        if (this.dayStats == null) {
            this.dayStats = ConfigCacheUtils.getTypeShowRecord();
        }
        long j = this.dayStats.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), j)) {
            this.dayStats.creationTime = System.currentTimeMillis();
            this.dayStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            this.dayStats.todayTypeShowCountExcludingBingo = new ConcurrentHashMap<>();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        TypeShowRecord typeShowRecord = this.dayStats;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return typeShowRecord;
    }

    /**
     * Today's count for a position type; an unknown type, an empty map or a stored null all give
     * 0.
     */
    public int getPositionShowCount(int i) {
        ConcurrentHashMap<Integer, Integer> concurrentHashMap = getDailyStats().todayTypeShowCountMap;
        if (!concurrentHashMap.isEmpty() && concurrentHashMap.containsKey(Integer.valueOf(i))) {
            Integer num = concurrentHashMap.get(Integer.valueOf(i));
            if (num != null) {
                int count = num.intValue();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return count;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }

    /**
     * Reads totalTypeShowCountMap, which recordShow increments alongside today's map but the day
     * rollover never clears, so this count keeps growing across days.
     */
    public int getPositionLoadCount(int i) {
        ConcurrentHashMap<Integer, Integer> concurrentHashMap = getDailyStats().totalTypeShowCountMap;
        if (!concurrentHashMap.isEmpty() && concurrentHashMap.containsKey(Integer.valueOf(i))) {
            Integer num = concurrentHashMap.get(Integer.valueOf(i));
            if (num != null) {
                int count = num.intValue();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return count;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Counts one show in up to five counters and schedules saves of both records. Each counter
     * follows the same pattern: start at 1, add the stored value if the key exists, then put. So a
     * type shown 4 times today becomes 5, and a type not yet seen becomes 1.
     */
    public void recordShow(final AdLoader adLoader) {
        int positionType = adLoader.getPositionType();
        final TypeShowRecord dailyStats = getDailyStats();
        ConcurrentHashMap<Integer, Integer> concurrentHashMap = dailyStats.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> concurrentHashMap2 = dailyStats.todayTypeShowCountExcludingBingo;
        int iIntValue = 1;
        if (!concurrentHashMap.isEmpty() && concurrentHashMap.containsKey(Integer.valueOf(positionType))) {
            Integer num = concurrentHashMap.get(Integer.valueOf(positionType));
            if (num != null) {
                iIntValue = 1 + num.intValue();
            }
        }
        concurrentHashMap.put(Integer.valueOf(positionType), Integer.valueOf(iIntValue));
        // The excluding map is only bumped when the source type differs from the resolved string,
        // so it counts a subset of the shows in todayTypeShowCountMap.
        if (!TextResolver.resolveText("").equals(adLoader.getSource().getSourceType())) {
            int iIntValue2 = 1;
            if (!concurrentHashMap2.isEmpty() && concurrentHashMap2.containsKey(Integer.valueOf(positionType))) {
                Integer num2 = concurrentHashMap2.get(Integer.valueOf(positionType));
                if (num2 != null) {
                    iIntValue2 = 1 + num2.intValue();
                }
            }
            concurrentHashMap2.put(Integer.valueOf(positionType), Integer.valueOf(iIntValue2));
        }
        ConcurrentHashMap<Integer, Integer> concurrentHashMap3 = dailyStats.totalTypeShowCountMap;
        int iIntValue3 = 1;
        if (!concurrentHashMap3.isEmpty() && concurrentHashMap3.containsKey(Integer.valueOf(positionType))) {
            Integer num3 = concurrentHashMap3.get(Integer.valueOf(positionType));
            if (num3 != null) {
                iIntValue3 = 1 + num3.intValue();
            }
        }
        concurrentHashMap3.put(Integer.valueOf(positionType), Integer.valueOf(iIntValue3));
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        int i = ConfigCacheUtils.DEFAULT_FLAG;
        // The captured record is the same object this counter keeps mutating; the save runs on
        // another thread after this method moves on.
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ConfigCacheUtils.saveTypeShowRecord(dailyStats);
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        AdSource source = adLoader.getSource();
        if (source != null) {
            final String sourceType = source.getSourceType();
            // The source record gets its own lazy load and day rollover here instead of through a
            // helper like getDailyStats.
            if (this.typeDayStats == null) {
                this.typeDayStats = ConfigCacheUtils.getSourceShowRecord();
            }
            long j = this.typeDayStats.creationTime;
            if (!TimeCompat.isSameDay(System.currentTimeMillis(), j)) {
                this.typeDayStats.creationTime = System.currentTimeMillis();
                this.typeDayStats.sourcesShowCountMap = new ConcurrentHashMap<>();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }
            final SourceShowRecord sourceShowRecord = this.typeDayStats;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            ConcurrentHashMap<String, Integer> concurrentHashMap4 = sourceShowRecord.sourcesShowCountMap;
            int iIntValue4 = 1;
            int iIntValue5 = 1;
            // Both values default to 1, so on an empty map, such as on a new day, the source type
            // and the aggregate key each start at 1.
            if (!concurrentHashMap4.isEmpty()) {
                if (concurrentHashMap4.containsKey(sourceType)) {
                    Integer num4 = concurrentHashMap4.get(sourceType);
                    iIntValue4 = num4 != null ? num4.intValue() + 1 : 1;
                }
                // The aggregate key is bumped for every source, so it tracks the total: with {A:2,
                // key:5}, a show from A leaves {A:3, key:6}.
                if (concurrentHashMap4.containsKey(TextResolver.resolveText(""))) {
                    Integer num5 = concurrentHashMap4.get(TextResolver.resolveText(""));
                    if (num5 != null) {
                        iIntValue5 = 1 + num5.intValue();
                    }
                } else {
                    iIntValue5 = 1;
                }
            }
            concurrentHashMap4.put(TextResolver.resolveText(""), Integer.valueOf(iIntValue5));
            concurrentHashMap4.put(sourceType, Integer.valueOf(iIntValue4));
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            CommonCachedExecutors.runInThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ConfigCacheUtils.saveSourceShowRecord(sourceShowRecord);
                }
            });
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }

    /**
     * Ignores null keys; otherwise adds one to today's count for the key (absent gives 1, 2 gives
     * 3) and has the record saved on another thread.
     */
    public void incrementSourceCount(String str) {
        if (str == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        ConcurrentHashMap<String, Integer> dailySourceCounts = getDailySourceCounts();
        int iIntValue = 1;
        if (!dailySourceCounts.isEmpty() && dailySourceCounts.containsKey(str)) {
            Integer num = dailySourceCounts.get(str);
            if (num != null) {
                iIntValue = 1 + num.intValue();
            }
        }
        dailySourceCounts.put(str, Integer.valueOf(iIntValue));
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // The field is read after getDailySourceCounts has loaded it, so the record handed to the
        // save task is non-null.
        final PositionShowRecord positionShowRecord = this.sourceDayStats;
        int i2 = ConfigCacheUtils.DEFAULT_FLAG;
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ConfigCacheUtils.savePositionShowRecord(positionShowRecord);
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Today's count for the key, or 0 when it is absent or the map is empty; the read also applies
     * the daily reset.
     */
    public int getSourceCount(String str) {
        ConcurrentHashMap<String, Integer> dailySourceCounts = getDailySourceCounts();
        if (!dailySourceCounts.isEmpty() && dailySourceCounts.containsKey(str)) {
            Integer num = dailySourceCounts.get(str);
            if (num != null) {
                int count = num.intValue();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return count;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return 0;
    }
}
