package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.ad.data.result.KsNativeAdData;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** J33: a Kuaishou native ad (as NativeLoadListener wraps it) hands on what it holds to the SDK's renders. */
@RunWith(RobolectricTestRunner.class)
public class KsAdapterTest {

    @Test
    public void kuaishouNativeAdHandsOnWhatItHolds() {
        NativeAd<?> data = new KsNativeAdData(new KsNativeAd() {
            public String getAdDescription() { return "desc"; }
            public String getAppName() { return "app"; }
            public String getAppIconUrl() { return "icon"; }
            public String getActionDescription() { return "get"; }
            public int getInteractionType() { return INTERACTION_TYPE_DOWNLOAD; }
            public List<KsImage> getImageList() { return Collections.singletonList(() -> "img"); }
        }, new KuaiShouSource());
        assertEquals("app|desc|icon|get|[img]", data.getTitle() + "|" + data.getDescription() + "|" + data.getIconUrl()
                + "|" + data.getBtnText() + "|" + data.getImageUrlList());
        assertTrue(data.isIsApp());
    }
}
