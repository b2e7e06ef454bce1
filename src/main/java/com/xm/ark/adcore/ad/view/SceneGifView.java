/*
 * Loads a URL into this ImageView with Glide, which also animates GIFs. A new call replaces any
 * earlier request on this view.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 显示网络图片(含 gif)的 ImageView
 */
public class SceneGifView extends ImageView {

    public SceneGifView(Context context) {
        super(context);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
