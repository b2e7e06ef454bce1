/*
 * Abstract Glide target bound to an ImageView. Subclasses supply the resource-ready, failure and
 * clear callbacks.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;

/**
 * 加载到 ImageView 的 Glide 目标，调用方处理就绪 / 失败 / 清除。
 */
public abstract class ImageLoadTarget<T> extends CustomViewTarget<ImageView, T> {

    public ImageLoadTarget(ImageView view) {
        super(view);
    }
}
