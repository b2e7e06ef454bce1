/*
 * Loader that sets its ad type to 45 and otherwise relies on BaseTypedAdLoader. The constructor
 * passes every argument to the superclass and then overwrites the inherited adType field.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class TypedAdLoader extends BaseTypedAdLoader {

    public TypedAdLoader(Context context, AdSource loadSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, loadSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        this.adType = 45;
    }

}
