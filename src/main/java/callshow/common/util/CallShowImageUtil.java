package callshow.common.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * 来电秀图片加载的占位图
 */
public final class CallShowImageUtil {

    private static final int PLACEHOLDER_COLOR = 0xFF2B2B2B;

    private CallShowImageUtil() {
    }

    public static Drawable getPlaceholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    public static Drawable getDefaultPlaceholder() {
        return getPlaceholder();
    }

    public static Drawable defaultPlaceholder() {
        return getPlaceholder();
    }

    public static Drawable placeholder() {
        return getPlaceholder();
    }
}
