package unnamed;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J52: the default filter that reportDefault installs lets events through to the upload cache. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsFilterTest {

    @Test
    public void defaultFilterUploadsEvents() {
        assertTrue(new StatisticsProvider().createStatistics().shouldUpload("ad_show", new JSONObject()));
    }
}
