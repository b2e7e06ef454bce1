/*
 * Loader for display types that cannot be loaded. loadAfterInit makes no ad request; it records a
 * load failure whose message names the ad type, the source type and the platform, then passes
 * control on with loadNext. onLoadAdFailed chooses a source label, using adPlatform when
 * sourceType is empty or equals a resolved marker text, and formats a message with the class name,
 * sceneAdId and positionId.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

import unnamed.LogBuilder;

/**
 * 不支持加载的展示类型，加载时直接记录失败并加载下一个
 */
public class SimpleAdLoader extends SourceAdLoader {

    protected SimpleAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem source, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, adSource, source, listener, params, positionId);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }

    @Override
    public void loadAfterInit() {
        StringBuilder builder = LogBuilder.newBuilder("");
        builder.append(TextResolver.resolveText(""));
        LogBuilder.appendValue(builder, adType, "");
        LogBuilder.appendText(builder, sourceType, "");
        // The failure is recorded before loadNext, so the stat is written for this loader before
        // the chain moves to the next one.
        loadFailStat(builder.append(adPlatform).append(TextResolver.resolveText("")).toString());
        loadNext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    protected void onLoadAdFailed(String errorMessage) {
        String adSourceType = sourceType;
        // TextUtils.isEmpty treats null as empty, so a null sourceType also falls back to
        // adPlatform.
        if (TextUtils.isEmpty(adSourceType) || TextResolver.resolveText("").equals(adSourceType)) {
            adSourceType = adPlatform;
        }
        String.format(Locale.CHINA, TextResolver.resolveText(""), SimpleAdLoader.class.getSimpleName(), sceneAdId, positionId, adSourceType);
        for (int i = 0; i < 10; i++) {}
    }

}
