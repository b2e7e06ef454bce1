/*
 * Template for native ad views. The constructor inflates the subclass's layout and asks the
 * subclass to set up a banner renderer. setNativeDate then copies the ad's texts and image URLs
 * into whichever views the subclass returns, skipping nulls, and registers the container with the
 * ad. Subclasses must also implement getBannerContainer from the interface. The marquee flag is
 * remembered, so it applies both immediately and on the next bind.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.BannerRender;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告渲染器基类: 把布局 {@link #getAdContainerLayout()} 填充为广告容器, 再把广告数据填进子类给出的各个 View
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    protected final Context mContext;
    protected final ViewGroup mParent;
    protected ViewGroup mAdContainer;
    protected NativeAd<?> mNativeAd;
    private BannerRender bannerRender;
    private boolean displayMarquee;
    private boolean enableDownloadGuide;
    private boolean wrapHeight;

    public BaseNativeAdRender(Context context, ViewGroup parent) {
        this.mContext = context;
        this.mParent = parent;
        // The layout is inflated against the parent to get its layout params but is not attached;
        // the caller adds getAdContainer() to a view tree. Abstract methods called here run before
        // subclass field initializers, so they must not depend on subclass fields.
        this.mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
        initBannerRender();
    }

    public abstract int getAdContainerLayout();

    public abstract void initBannerRender();

    public abstract ImageView getBannerIV();

    public abstract ImageView getIconIV();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    public abstract View getCloseBtn();

    public abstract View getClickView();

    public void setBannerRender(BannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    public BannerRender getBannerRender() {
        return bannerRender;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        // The ad is stored before the null check, so binding null clears the stored ad while the
        // views keep showing the previous content.
        this.mNativeAd = nativeAd;
        if (nativeAd == null) {
            return;
        }
        // Links the ad back to this renderer before any view is filled.
        nativeAd.setRender(this);
        TextView title = getAdTitleTV();
        if (title != null) {
            title.setText(nativeAd.getTitle());
            // Selecting the title is what lets a marquee-ellipsized TextView scroll; the flag
            // comes from setDisplayMarquee.
            title.setSelected(displayMarquee);
        }
        TextView des = getDesTV();
        if (des != null) {
            des.setText(nativeAd.getDescription());
        }
        TextView btn = getBtnTV();
        if (btn != null) {
            btn.setText(nativeAd.getBtnText());
        }
        displayImage(getIconIV(), nativeAd.getIconUrl());
        displayImage(getAdTagIV(), nativeAd.getAdTagUrl());
        List<String> images = nativeAd.getImageUrlList();
        // Only the first image URL is shown; a null or empty list leaves the banner view
        // untouched.
        if (images != null && !images.isEmpty()) {
            displayImage(getBannerIV(), images.get(0));
        }
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
        // The click view and the button, when present, become the ad's clickable views. An empty
        // list is still passed when both are null.
        List<View> clickViews = new ArrayList<>();
        View clickView = getClickView();
        if (clickView != null) {
            clickViews.add(clickView);
        }
        if (btn != null) {
            clickViews.add(btn);
        }
        nativeAd.registerView(mAdContainer, clickViews);
    }

    private static void displayImage(ImageView imageView, String url) {
        // Null views and null or empty URLs are skipped silently. Loading uses the ImageLoader
        // that AdSdkManager.init configures.
        if (imageView != null && url != null && !url.isEmpty()) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
        TextView title = getAdTitleTV();
        if (title != null) {
            title.setSelected(displayMarquee);
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        this.enableDownloadGuide = enableDownloadGuide;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
        ViewGroup.LayoutParams lp = mAdContainer.getLayoutParams();
        // Only turning wrapping on is applied, and only when the container has layout params,
        // which it gets from being inflated against a non-null parent. Passing false keeps the
        // current height.
        if (wrapHeight && lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mAdContainer.setLayoutParams(lp);
        }
    }
}
