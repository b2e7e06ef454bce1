package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** An image-loading listener that reacts only to what its subclass overrides (Universal Image Loader). */
public class SimpleLoadingListener extends SimpleImageLoadingListener {
}
