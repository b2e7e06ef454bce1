package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The interactive ad HdAdManager hands its listener reports a click on the view it was registered with. */
@RunWith(RobolectricTestRunner.class)
public class HdAdClickTest {

    @Test
    public void registeredViewReportsClickToListener() {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        new SuccessCallbackTask(new AdEventAdapter() {
            public void onAdLoaded(HdAdData adData) { adData.registerView(view); }
            public void onAdClick() { clicks[0]++; }
        }, new HdAdBean()).run();
        view.performClick();
        assertEquals(1, clicks[0]);
    }
}
