/*
 * Click handler for an ad's close control. It detaches the render's ad container from the view
 * tree, and also removes the container's parent when that parent's class name matches one of four
 * names from TextResolver. It then tells the ad's listener that the ad was closed and records the
 * click with Sensors Analytics.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;

public final class AdCloseClickListener implements View.OnClickListener {

  public final BaseFeedRender render;
  public final NativeAd nativeAd;

  public AdCloseClickListener(BaseFeedRender render, NativeAd nativeAd) {
    this.render = render;
    this.nativeAd = nativeAd;
  }

  @Override
  public final void onClick(View v) {
    BaseNativeAdRender baseRender = render;
    NativeAd ad = nativeAd;
    // The parent is read here, before mAdContainer itself is removed further down.
    ViewGroup vgContainer = (ViewGroup) baseRender.mAdContainer.getParent();
    if (vgContainer != null) {
      try {
        String className = vgContainer.getClass().getName();
        if (TextResolver.resolveText("").equals(className) ||
            TextResolver.resolveText("").equals(className) ||
            TextResolver.resolveText("").equals(className) ||
            TextResolver.resolveText("").equals(className)) {
          ViewUtils.removeParent(vgContainer);
        }
      } catch (Exception e) {
        // do nothing
      }
    }

    // Failures while detaching are swallowed so that the close callback and the click tracking
    // below still run.
    try {
      ViewUtils.removeParent(baseRender.mAdContainer);
    } catch (Exception e) {
      // do nothing
    }
    IAdListener listener = ad.getAdListener();
    if (listener != null) {
      listener.onAdClosed();
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
