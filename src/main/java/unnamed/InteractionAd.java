/*
 * An interaction ad loader that takes all loading behaviour from TtFeedAdLoader and changes only
 * how the loaded ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class InteractionAd extends TtFeedAdLoader {
    public InteractionAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerParams, AdWorkerParams adWorker2Params, String sceneForm) {
        super(context, source, positionConfigItem, adWorkerParams, adWorker2Params, sceneForm);
    }

    /**
     * Hands display to renderNativeInteraction with the caller's activity; no other show logic is
     * added here.
     */
    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
