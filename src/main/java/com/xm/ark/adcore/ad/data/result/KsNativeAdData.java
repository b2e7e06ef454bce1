package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;

import java.util.Collections;
import java.util.List;

/**
 * 快手原生广告数据
 */
public class KsNativeAdData extends NativeAd<KsNativeAd> {

    private final AdSource source;

    public KsNativeAdData(KsNativeAd nativeAd, AdSource source) {
        super(nativeAd, null);
        this.source = source;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public String getBtnText() {
        return DEFAULT_BTN_TEXT;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        return mImageUrlList != null ? mImageUrlList : Collections.<String>emptyList();
    }

    @Override
    public String getSource() {
        return source == null ? null : source.getSourceType();
    }

    @Override
    public String getSourceType() {
        return source == null ? null : source.getSourceType();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void unRegisterView() {
        handler.removeCallbacksAndMessages(null);
    }
}
