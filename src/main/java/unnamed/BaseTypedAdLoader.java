/*
 * Abstract NativeAdWorker whose constructor only forwards to its parent. Its one addition is
 * getAdSourceType, which delegates to AdSourceTypeMap.resolveAdSourceType and passes this loader.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdSourceTypeMap;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 穿山甲原生广告，广告类型由子类设置的 adType 决定（按平台映射到 AdSourceType）。
 */
public abstract class BaseTypedAdLoader extends NativeAdWorker {

    protected BaseTypedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Nothing is cached here; each call asks AdSourceTypeMap again.
        return AdSourceTypeMap.resolveAdSourceType(this);
    }
}
