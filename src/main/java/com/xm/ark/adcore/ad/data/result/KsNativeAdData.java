/*
 * Adapts a Kuaishou KsNativeAd to NativeAd by reading each field straight from the SDK object each
 * time, while the AdSource supplies the source type. The image URL list is the one value built and
 * kept: it is filled on first request into mImageUrlList. The tag is always 0 and there is never
 * an advanced view.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;

import java.util.ArrayList;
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
        // Counts as an app ad only when its interaction type is download.
        return mNativeAdObj.getInteractionType() == KsNativeAd.INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getActionDescription();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built on first use and kept. If the SDK has no image list, nothing is
        // stored, the check repeats on the next call, and an empty list is returned.
        if (mImageUrlList == null && mNativeAdObj.getImageList() != null) {
            mImageUrlList = new ArrayList<>();
            for (KsImage image : mNativeAdObj.getImageList()) {
                mImageUrlList.add(image.getImageUrl());
            }
        }
        return mImageUrlList != null ? mImageUrlList : Collections.<String>emptyList();
    }

    @Override
    public String getSource() {
        // getSource and getSourceType return the same value, and both give null when there is no
        // AdSource.
        return source == null ? null : source.getSourceType();
    }

    @Override
    public String getSourceType() {
        return source == null ? null : source.getSourceType();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public void unRegisterView() {
        // Clears every pending callback and message on the handler; it does not touch any view.
        handler.removeCallbacksAndMessages(null);
    }
}
