/*
 * Abstract loader that forwards all constructor arguments to CsjBiddingAdLoader and adds
 * getAdNative, which obtains a TTAdNative from createCsjAdNative.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲广告加载器的基类（竞价、AdSlot 构建等见 CsjBiddingAdLoader）。
 */
public abstract class CsjAdLoader extends CsjBiddingAdLoader {

    protected CsjAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Each call goes to createCsjAdNative again; nothing is cached at this level.
     */
    protected TTAdNative getAdNative() {
        return createCsjAdNative();
    }
}
