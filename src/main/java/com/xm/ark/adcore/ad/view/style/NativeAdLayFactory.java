/*
 * Builds the fallback native ad view in code: a vertical layout holding a title, a description and
 * a frame that AdvancedBannerRender fills. Binding sets the texts, renders the banner and
 * registers the whole layout as the only clickable view.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的信息流广告样式: 标题、描述和大图(或平台的广告 View)
 */
public final class NativeAdLayFactory {

    private NativeAdLayFactory() {
    }

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup parent, NativeAd<?> nativeAd) {
        // adStyle, parent and nativeAd are ignored. Every call returns a new, unbound renderer, so
        // the caller still has to call setNativeDate.
        return new DefaultRender(context);
    }

    private static final class DefaultRender implements INativeAdRender {
        private final LinearLayout container;
        private final TextView title;
        private final TextView desc;
        private final FrameLayout bannerContainer;
        private final AdvancedBannerRender bannerRender;

        DefaultRender(Context context) {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            // The width matches the parent and the height wraps, so the ad grows to fit its
            // banner.
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            desc = new TextView(context);
            bannerContainer = new FrameLayout(context);
            container.addView(title);
            container.addView(desc);
            container.addView(bannerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The banner renderer draws into bannerContainer, which is also what
            // getBannerContainer returns.
            bannerRender = new AdvancedBannerRender(bannerContainer);
        }

        @Override
        public ViewGroup getAdContainer() {
            return container;
        }

        @Override
        public ViewGroup getBannerContainer() {
            return bannerContainer;
        }

        @Override
        public void setNativeDate(NativeAd<?> nativeAd) {
            // A null ad leaves the previous texts and banner in place.
            if (nativeAd == null) {
                return;
            }
            nativeAd.setRender(this);
            title.setText(nativeAd.getTitle());
            desc.setText(nativeAd.getDescription());
            bannerRender.render(nativeAd);
            List<android.view.View> clickViews = new ArrayList<>();
            clickViews.add(container);
            nativeAd.registerView(container, clickViews);
        }

        @Override
        public void setDisplayMarquee(boolean displayMarquee) {
            // The setting applies to the title at once and is not remembered for later binds.
            title.setSelected(displayMarquee);
        }

        /**
         * Download guide and wrap height have no effect in this style.
         */
        @Override
        public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        }

        @Override
        public void setWrapHeight(boolean wrapHeight) {
        }
    }
}
