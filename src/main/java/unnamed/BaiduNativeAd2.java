package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度信息流原生广告数据（图文），注册与展示同 BaiduNativeAd，使用应用上下文。
 */
public class BaiduNativeAd2 extends BaiduNativeAd {

    public BaiduNativeAd2(NativeResponse nativeResponse, IAdListener adListener) {
        super(AdSdkManager.getApplication(), nativeResponse, adListener);
    }
}
