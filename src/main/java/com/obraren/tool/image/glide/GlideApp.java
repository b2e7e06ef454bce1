/*
 * A static entry point that forwards to Glide.with for a context and returns Glide's
 * RequestManager unchanged.
 */
package com.obraren.tool.image.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 入口
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
