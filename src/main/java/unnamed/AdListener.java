/*
 * Callbacks for the outcome of a hudong ad request; implementers must supply failure, click and
 * close handling.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告（hudong）请求结果的回调。
 */
public interface AdListener {

    /** 广告加载成功；不关心结果的实现可以不覆写。 */
    default void onAdLoaded(HdAdData adData) {
    }

    void onFail(String message);

    void onAdClick();

    void onClose();
}
