/*
 * Base loader for ads tied to an AdSource: the constructor records the source type string and the
 * configured platform, then swaps a null source for a PlaceholderAdSource, so getSource never
 * returns null.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SourceAdLoader extends AdLoader {
    protected AdSource source;
    protected String sourceType;
    protected String adPlatform;

    protected SourceAdLoader(
            Context context,
            AdSource source,
            PositionConfigBean.PositionConfigItem adSource,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String oaid) {
        super(context, source, adSource, adListener, adWorkerParams, oaid);
        // Read before the substitution below, so a null source yields an empty string rather than
        // the placeholder's type; the superclass also receives the original, possibly null,
        // source.
        this.sourceType = source != null ? source.getSourceType() : "";
        // adSource must be non-null, since it is dereferenced here.
        this.adPlatform = adSource.getAdPlatform();
        this.source = source != null ? source : new PlaceholderAdSource();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.ERROR;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    /**
     * Subclasses that reach this call must override it, because this version throws
     * AbstractMethodError.
     */
    protected void loadAfterInit() {
        throw new AbstractMethodError();
    }

    /**
     * 广告展示
     */
    @Override
    protected void doShow(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdSource getSource() {
        AdSource source = this.source;
        for (int i = 0; i < 10; i++) {}
        return source;
    }

}
