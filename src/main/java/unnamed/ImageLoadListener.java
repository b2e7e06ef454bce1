package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载回调（Universal Image Loader），只需覆写关心的回调。
 */
public abstract class ImageLoadListener extends SimpleImageLoadingListener {
}
