/*
 * Holds everything one image decode needs: source URI, memory cache key, target size, scale types,
 * downloader and settings read from DisplayImageOptions when it is built. Decoding options are
 * copied field by field into a new BitmapFactory.Options, so later changes to the passed-in
 * options do not reach this instance. The getters return the stored objects themselves, so a
 * caller that mutates the returned Options changes this instance's settings.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageLoadParams {
    private final String uri;
    private final String memoryCacheKey;
    private final com.nostra13.universalimageloader.core.assist.ImageSize targetSize;
    private final ImageScaleType scaleType;
    private final ViewScaleType viewScaleType;
    private final ImageDownloader downloader;
    private final Object extraData;
    private final boolean enabled;
    private final BitmapFactory.Options decodeOptions;

    /**
     * options and its decoding options must be non-null, or the constructor throws
     * NullPointerException.
     */
    public ImageLoadParams(String uri, String keyString, String unusedText, com.nostra13.universalimageloader.core.assist.ImageSize targetSize, ViewScaleType viewScaleType, ImageDownloader downloader, com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.uri = uri;
        memoryCacheKey = keyString;
        this.targetSize = targetSize;
        this.scaleType = options.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraData = options.getExtraForDownloader();
        // enabled holds the isConsiderExifParams setting; isEnabled returns it.
        this.enabled = options.isConsiderExifParams();
        this.decodeOptions = new BitmapFactory.Options();
        BitmapFactory.Options optionsOfOptions = options.getDecodingOptions();
        this.decodeOptions.inDensity = optionsOfOptions.inDensity;
        this.decodeOptions.inDither = optionsOfOptions.inDither;
        this.decodeOptions.inInputShareable = optionsOfOptions.inInputShareable;
        this.decodeOptions.inJustDecodeBounds = optionsOfOptions.inJustDecodeBounds;
        this.decodeOptions.inPreferredConfig = optionsOfOptions.inPreferredConfig;
        this.decodeOptions.inPurgeable = optionsOfOptions.inPurgeable;
        this.decodeOptions.inSampleSize = optionsOfOptions.inSampleSize;
        this.decodeOptions.inScaled = optionsOfOptions.inScaled;
        this.decodeOptions.inScreenDensity = optionsOfOptions.inScreenDensity;
        this.decodeOptions.inTargetDensity = optionsOfOptions.inTargetDensity;
        this.decodeOptions.inTempStorage = optionsOfOptions.inTempStorage;
        this.decodeOptions.inPreferQualityOverSpeed = optionsOfOptions.inPreferQualityOverSpeed;
        // inBitmap and inTempStorage are object references, so the reusable bitmap and the temp
        // buffer stay shared with the source options.
        this.decodeOptions.inBitmap = optionsOfOptions.inBitmap;
        this.decodeOptions.inMutable = optionsOfOptions.inMutable;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public com.nostra13.universalimageloader.core.assist.ImageSize getTargetSize() {
        return targetSize;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public BitmapFactory.Options getDecodeOptions() {
        return decodeOptions;
    }

    public Object getExtraData() {
        return extraData;
    }

    public String getUri() {
        return uri;
    }

    public ImageScaleType getScaleType() {
        return scaleType;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }
}
