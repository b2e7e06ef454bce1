/*
 * Renders a native ad into a banner container, either as the ad's own advanced view or, when it
 * has none, as an ImageView showing its first image URL. The image path loads the bitmap through
 * Universal Image Loader and retries once on failure through checkAndRetry. On success it posts
 * tryAndShow(Bitmap, ImageView) to the container, which sizes the container from the bitmap's
 * aspect ratio. The advanced-view path adds the view and, depending on videoMode, registers a
 * global layout listener (tryAndShow1 or tryAndShow(View)) that resizes the cover view or the
 * container once real sizes are known. Image style, video mode, corner settings and the retry and
 * pre-draw counters are instance state shared by these steps.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BannerImageLoadListener;
import unnamed.ImageLoadListener;

/**
 * Advanced Render
 * 负责渲染 原生组合广告 和 多图素材
 */
public class AdvancedBannerRender extends AbstractBannerRender {

    /**
     * Number of reloads allowed after a failed image load. checkAndRetry counts the failure first,
     * so the first failure (count 1) reloads and the second (count 2) stops.
     */
    public static final int MAX_RETRY_TIMES = 1;
    /**
     * Layout style for images: HORIZONTAL makes both tryAndShow variants favor landscape sizing,
     * and any other value uses the vertical rules.
     */
    public @interface ImageStyle {
        int UNSPECIFY = 0;
        int HORIZONTAL = 1;
        int VERTICAL = 2;
    }

    /**
     * Chooses how render sizes an ad's own view: MODE_1 goes to tryAndShow1 and DEFAULT_MODE to
     * tryAndShow(View); any other value adds the view without resizing.
     */
    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }

    /**
     * Defaults to HORIZONTAL and is read when the layout and load callbacks run, not when render
     * is called.
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;
    public static final String TAG = TextResolver.resolveText("");
    /**
     * First image URL of the ad, set by render before loading and reused by each retry through
     * startLoadImg.
     */
    private String mImgUrl;
    private boolean mUseCircleImageView;
    /**
     * Corner radius for a RoundImageView; the delegating constructors pass -1, and
     * generateImageView only uses values above zero.
     */
    private int mCusRoundCorner;
    /**
     * Set once the bitmap path has registered its layout-change listener, so repeated zero-width
     * calls add no more listeners; nothing in this class resets it.
     */
    private boolean mHasCallPreDraw = false;
    /**
     * Counts layout-change callbacks so that only the first one re-runs tryAndShow(Bitmap,
     * ImageView).
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);
    /**
     * Failed-load count for this instance. Only the constructors reset it, so the count carries
     * across render calls on the same object.
     */
    private int mCurrentRetryTimes;
    /**
     * True only when the object is built with the four-corner constructor; it has the lowest
     * priority among the shape options in generateImageView.
     */
    private boolean mIsPartCorner;
    private int mLeftTopCorner;
    private int mRightTopCorner;
    private int mLeftBottomCorner;
    private int mRightBottomCorner;
    /**
     * Parent that receives the ad view or image view and whose height the sizing code rewrites;
     * render does nothing while it is null.
     */
    protected ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, false);
    }

    public AdvancedBannerRender(ViewGroup container, boolean useCircleImageView) {
        this(container, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup container, int cusRoundCorner) {
        this(container, false, cusRoundCorner);
    }

    /**
     * The shorter constructors all end here. A cusRoundCorner of -1, or any value of zero or
     * below, means no custom corner.
     */
    public AdvancedBannerRender(ViewGroup container, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = container;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * 添加一个不规则圆角的所须的左上角，右上角，右下角和左下角值
     *
     * @param bannerContainer          parent view
     * @param leftTopCorner     左上角值
     * @param rigthTopCorner    右上角值
     * @param rightBottomCorner 右下角值
     * @param leftBottomCorner  左下角值
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTopCorner, int rigthTopCorner,
                                int rightBottomCorner, int leftBottomCorner) {
        // Turning off both the circle and the custom corner lets generateImageView reach the
        // part-corner branch.
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;

        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rigthTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * Set this before render, since tryAndShow(View) and tryAndShow(Bitmap, ImageView) read it
     * when their callbacks fire.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        this.mImageStyle = imageStyle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only matters when the ad supplies its own advanced view.
     */
    public void setVideoMode(@VideoMode int mVideoMode) {
        this.videoMode = mVideoMode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses the ad's advanced view when it has one, otherwise builds an ImageView for its first
     * image. An ad with neither, or a null container or ad, leaves the container untouched.
     */
    @Override
    public void render(NativeAd<?> ad) {
        if (bannerContainer == null || ad == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        final View adView = ad.getAdvancedView();

        if (adView == null) {
            List<String> imgs = ad.getImageUrlList();
            if (imgs == null || imgs.size() == 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // The image view is created and added to the container at once; the bitmap arrives
            // later through the listener.
            final ImageView imageView = generateImageView();
            mImgUrl = imgs.get(0);
            TextResolver.resolveText("");
            // 当前只取素材的第一张图
            startLoadImg(new BannerImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    // Sizing is queued on the container rather than run inside the loader
                    // callback. If the container still has zero width when it runs, tryAndShow
                    // waits for a layout change.
                    bannerContainer.post(() -> {
                        tryAndShow(loadedImage, imageView);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
                            System.out.println("i am a java");
                        }
                    });
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Passing this same listener sends the retry's result to these callbacks, so a
                    // second failure returns here and is counted again.
                    checkAndRetry(this);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // Added with MATCH_PARENT in both directions; its final height comes from the
            // container height set in tryAndShow.
            bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // 多图混出 和 视频混出

            // remove parent
            ViewUtils.removeParent(adView);

            // The ad view is detached from any previous parent first, because a View can have only
            // one parent and addView would otherwise throw.
            bannerContainer.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            switch (videoMode) {
                case VideoMode.MODE_1:
                    tryAndShow1(adView);
                    break;

                case VideoMode.DEFAULT_MODE:
                    tryAndShow(adView);
                    break;
            }
        }
        for (int i = 0;i < 10;i++){}
    }

    /**
     * Picks the view shape in priority order: circle, then a custom radius above zero, then four
     * separate corners, else a plain ImageView. Every result starts with CENTER_CROP, which
     * tryAndShow(Bitmap, ImageView) may switch to FIT_XY.
     */
    protected ImageView generateImageView() {
        ImageView imageView = null;
        if (mUseCircleImageView) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (mCusRoundCorner > 0) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setCusCorner(mCusRoundCorner);
            imageView = roundImageView;
        } else if (mIsPartCorner) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            // setPartCorner receives the corners in the order left-top, left-bottom, right-top,
            // right-bottom, which differs from the constructor's parameter order.
            roundImageView.setPartCorner(mLeftTopCorner, mLeftBottomCorner,
                    mRightTopCorner, mRightBottomCorner);
            imageView = roundImageView;
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return imageView;
    }

    /**
     * An empty or null mImgUrl starts no load, so neither listener callback runs and the container
     * keeps the empty image view; otherwise the load is asynchronous and reports through the
     * listener.
     */
    private void startLoadImg(ImageLoadListener imageLoadListener) {
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), imageLoadListener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * render Video
     *
     * @param adView
     */
    protected void tryAndShow1(View adView) {
        // The listener stays registered until a resize is applied, so it re-checks on every layout
        // pass while sizes are still zero or already match.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // get AdCover's W/H ratio
                View coverView = adView;
                // For a MediaViewLayout, the inner media view is measured and resized instead of
                // the wrapper.
                if (coverView instanceof MediaViewLayout) {
                    coverView = ((MediaViewLayout) coverView).getMediaViewLayout();
                }
                int width = coverView.getWidth();
                int height = coverView.getHeight();
                double coverMatchRatio = -1;

                // A zero size means layout has not happened yet. Returning keeps the listener for
                // the next pass and avoids dividing by zero.
                if (width == 0 || height == 0) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                coverMatchRatio = 1.0 * width / height;

                double ratio;
                final boolean isHorizontal;
                // A landscape cover keeps its own ratio, while a portrait or square cover is
                // fitted to a 16:9 height.
                if (height < width) {
                    // horizontal
                    ratio = coverMatchRatio;
                    isHorizontal = true;
                } else {
                    // vertical
                    ratio = DEFAULT_RATIO;
                    isHorizontal = false;

                }

                int bannerContainerWidth = bannerContainer.getWidth();
                int bannerContainerHeight = bannerContainer.getHeight();
                // Example: a portrait cover of 500x1000 (ratio 0.5) in a 1080-wide container uses
                // DEFAULT_RATIO, so stayHeight is 1080 / 1.7777778 = 607 after truncation and
                // stayWidth is 607 * 0.5 = 303. A landscape 1000x500 cover in a 1000-wide
                // container gives 500 and 1000.
                int stayHeight = (int) ((float) bannerContainerWidth / ratio);
                int stayWidth = (int) ((float) stayHeight * coverMatchRatio);

                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");

                // A resize happens when the target size differs from the container's size, and the
                // new size is written to the cover view's layout params.
                if (stayHeight != bannerContainerHeight || stayWidth != bannerContainerWidth) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    // 按计算出的尺寸重置素材视图的宽高
                    coverView.getLayoutParams().height = stayHeight;

                    // The width is left as it is when it computes to zero, which happens when
                    // stayHeight truncates to 0.
                    if (stayWidth != 0) {
                        coverView.getLayoutParams().width = stayWidth;
                    }
                    // Portrait covers end up narrower than the container, so the ad view gets a
                    // background color resolved through TextResolver.
                    if (!isHorizontal) {
                        adView.setBackgroundColor(Color.parseColor(TextResolver.resolveText("")));
                    }
                    bannerContainer.requestLayout();
                    // Removing the listener after the change stops the requested layout from
                    // triggering another resize.
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * render Image
     *
     * @param adView
     */
    protected void tryAndShow(final View adView) {
        // Resizes the container's height, not the ad view, from the ad view's measured shape; the
        // listener removes itself on the first pass where the height is non-zero.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A zero height means the view is not laid out yet, so the listener stays for the
                // next pass.
                if (adView.getHeight() == 0) {
                    return;
                }
                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = adView.getWidth();
                int height = adView.getHeight();

                double coverMatchRatio = 1.0 * width / height;

                double ratio;
                boolean isHorizontal;
                if (mImageStyle == ImageStyle.HORIZONTAL) {
                    isHorizontal = true;
                } else {
                    isHorizontal = false;
                }

                // There are four cases. A landscape view with horizontal style keeps its own
                // ratio. A landscape view with vertical style uses 0.5625 (9:16), making the
                // container taller than wide. A portrait view with horizontal style uses
                // DEFAULT_RATIO, and a portrait view with vertical style keeps its own ratio.
                if (height < width) {
                    ratio = isHorizontal ? coverMatchRatio : 0.5625;
                } else {
                    ratio = isHorizontal ? DEFAULT_RATIO : coverMatchRatio;
                }

                int bannerContainerWidth = bannerContainer.getWidth();
                int bannerContainerHeight = bannerContainer.getHeight();
                // Example with a 1080-wide container: vertical style with a landscape view gives
                // 1080 / 0.5625 = 1920, and horizontal style with a portrait view gives 1080 /
                // 1.7777778 = 607.
                int stayHeight = (int) ((float) bannerContainerWidth / ratio);

                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");

                // 高度有变化时重置父布局的高度
                if (bannerContainerHeight != stayHeight) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    bannerContainer.getLayoutParams().height = stayHeight;
                    bannerContainer.requestLayout();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
                    System.out.println("code to eat roast chicken");
                }

            }
        });
        for (int i = 0;i < 10;i++){}
    }

    /**
     * Sets the container height from the bitmap's shape and then shows the bitmap; the bitmap is
     * set even when sizing has to wait for layout.
     */
    protected void tryAndShow(Bitmap bitmap, final ImageView imageView) {
        TextResolver.resolveText("");
        final int bmpWidth = bitmap.getWidth();
        final int bmpHeight = bitmap.getHeight();
        int containerWidth = bannerContainer.getWidth();

        if (containerWidth == 0) {
            // 容器宽度为 0 代表还没有完成 layout，等 ImageView 布局变化后再计算一次
            if (!mHasCallPreDraw) {
                TextResolver.resolveText("");
                // Only the first zero-width call registers a listener; later zero-width calls just
                // set the bitmap.
                mHasCallPreDraw = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        imageView.removeOnLayoutChangeListener(this);
                        // Only the first callback re-runs the sizing. If the container is still
                        // zero wide on that nested call, the flag blocks a second listener and the
                        // bitmap is shown without resizing.
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            tryAndShow(bitmap, imageView);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            }
        } else {
            // 默认按 DEFAULT_RATIO 计算容器高度
            int preResetContainerHeight = (int) (containerWidth / DEFAULT_RATIO);
            // preResetContainerHeight keeps the default for the comparison below, while
            // bannerContainerHeight may be replaced.
            int bannerContainerHeight = preResetContainerHeight;
            double coverMatchRatio = 1.0 * bmpWidth / bmpHeight;

            // Example with a 1080-wide container, where the default height is 1080 / 1.7777778 =
            // 607. A 400x800 bitmap (ratio 0.5) under horizontal style keeps 607 and CENTER_CROP.
            // A 600x300 bitmap (ratio 2.0) gives 540 with FIT_XY, so the image fills the container
            // exactly.
            if (mImageStyle == ImageStyle.HORIZONTAL && coverMatchRatio <= 0.8) {
                // 竖图保持默认高度
                TextResolver.resolveText("");
            } else {
                // 按图片宽高比计算高度，并以 FIT_XY 填充
                bannerContainerHeight = (int) (containerWidth / coverMatchRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                TextResolver.resolveText("");
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // The height is always written, but a layout request is made only when it differs from
            // the default height, not from the container's current height.
            bannerContainer.getLayoutParams().height = bannerContainerHeight;
            if (preResetContainerHeight != bannerContainerHeight) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                bannerContainer.requestLayout();
            }
        }

        imageView.setImageBitmap(bitmap);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("i am a java");
        }
    }

    /**
     * 需要进行重试的逻辑
     *
     * @param imageLoadListener
     */
    private void checkAndRetry(BannerImageLoadListener imageLoadListener) {
        mCurrentRetryTimes++;
        TextResolver.resolveText("");

        // Once the limit is passed, no further load starts and the image view stays empty.
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            // do nothing , 图片不进行加载了
            TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        } else {
            // retry
            TextResolver.resolveText("");
            startLoadImg(imageLoadListener);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("code to eat roast chicken");
        }
    }
}
