/*
 * Shows the first image URL of a native ad directly in a caller-supplied ImageView through
 * Universal Image Loader, with no container resizing and no retry.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * Image Banner Render
 * 负责渲染图片 广告
 */
public class ImageBannerRender extends AbstractBannerRender {

    private ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (imageView != null) {
            // The ad is not null-checked here, so render needs a non-null ad; a null image view or
            // an empty URL list leaves the view unchanged.
            List<String> imgs = ad.getImageUrlList();
            if (imgs != null && !imgs.isEmpty()) {
                ImageLoader.getInstance().displayImage(imgs.get(0), imageView, ImageOptionUtils.getDefaultOption());
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
