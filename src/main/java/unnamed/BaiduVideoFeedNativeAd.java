/*
 * Adds no behaviour of its own; it passes the context, native response and listener straight to
 * BaiduNativeAd.
 */
package unnamed;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度信息流视频广告数据，注册与展示同 BaiduNativeAd。
 */
public class BaiduVideoFeedNativeAd extends BaiduNativeAd {

    public BaiduVideoFeedNativeAd(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(context, nativeResponse, adListener);
    }
}
