package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdShowCounter;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J32's rules: the pools hand out the highest bid, look without taking, take for the show, drop what expired. */
@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {

    public static AdLoader loader(double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setThirdEcpm(ecpm);
        return new AdLoader(RuntimeEnvironment.getApplication(), new PlaceholderAdSource(), item, null, null, "") {
            @Override
            protected AdSourceType getAdSourceType() {
                return AdSourceType.FEED;
            }

            @Override
            protected void doShow(Activity activity) {
            }

            @Override
            protected void loadAfterInit() {
            }
        };
    }

    private static int takes(AdLoader loader) {
        return ReflectionHelpers.getField(loader, "cacheQuoteCount");
    }

    @Test
    public void eachPoolLooksAtTheHighestBidAndTakesItOnlyToShow() {
        TertiaryFactoryImpl high = (TertiaryFactoryImpl) AdCachePool.getTertiaryFactory();
        AdLoaderCache shared = (AdLoaderCache) AdCachePool.getSecondaryFactory();
        AdLoaderPool normal = AdCachePool.getPrimaryFactory();
        AdLoader low = loader(5), best = loader(9);
        high.putLoader("h", low);
        high.putLoader("h", best);
        shared.putLoader("s", best);
        normal.addLoader("n", best);

        assertSame(best, high.getCachedLoader("h"));
        assertSame(best, shared.getOrCreateLoader("s"));
        assertSame(best, normal.getCachedLoader("n"));
        assertEquals(0, takes(best));
        assertSame(best, high.peekLoader("h"));
        assertSame(best, shared.getCachedLoader3("s"));
        assertSame(best, normal.getLoader("n"));
        assertEquals(3, takes(best));
    }

    @Test
    public void anExpiredLoaderIsNoLongerHandedOut() {
        AdLoader loader = loader(5);
        loader.setCacheExpireTime(1);
        AdLoaderPool pool = new AdLoaderPool("t");
        pool.addLoader("k", loader);
        assertSame(loader, pool.getCachedLoader("k"));
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 61_000);
        assertNull(pool.getCachedLoader("k"));
    }

    @Test
    public void theDailyShowCapCountsEachShowOfASource() {
        AdShowCounter counter = AdShowCounter.getInstance();
        int before = counter.getSourceCount("cap");
        counter.incrementSourceCount("cap");
        counter.incrementSourceCount("cap");
        assertEquals(before + 2, counter.getSourceCount("cap"));
    }

    @Test
    public void twoPoolLoadersWithTheSameBidOrderTheSameWayFromEitherSide() {
        AdLoader first = loader(5), second = loader(5);
        first.setAdCodeSharePoolCache();
        second.setAdCodeSharePoolCache();
        CachedAdLoader a = CachedAdLoader.create(first), b = CachedAdLoader.create(second);
        assertEquals(-Integer.signum(a.compareTo(b)), Integer.signum(b.compareTo(a)));
    }
}
