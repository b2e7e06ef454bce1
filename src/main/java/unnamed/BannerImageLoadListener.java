package unnamed;

/**
 * 横幅图片加载回调：加载完成与失败都需要处理。
 */
public abstract class BannerImageLoadListener extends ImageLoadListener {
}
