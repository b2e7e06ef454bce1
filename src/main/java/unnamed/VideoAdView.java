/*
 * Shows a native ad response as video: the first getAdvancedView call builds an XNativeView for
 * the inherited ad object, gives it a 1 dp gray-on-black progress bar and renders it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xm.ark.adcore.core.IAdListener;

/** A Baidu native ad shown as its video: the advanced view is always the SDK's video view. */
public class VideoAdView extends BaiduNativeAd {
    private final Context viewContext;

    public VideoAdView(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(context, nativeResponse, adListener);
        this.viewContext = context;
    }

    @Override
    public View getAdvancedView() {
        // The view is built only while nativeView is null, so every later call returns the same
        // rendered view.
        if (nativeView == null) {
            nativeView = new XNativeView(viewContext);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        return nativeView;
    }
}
