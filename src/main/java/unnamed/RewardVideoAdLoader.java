/*
 * Reward-video variant of RewardVideoAdWorker4 that passes every constructor argument through
 * unchanged. It differs only by reporting AdSourceType.REWARD_VIDEO as its source type, so loading
 * and showing come entirely from the parent class.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class RewardVideoAdLoader extends RewardVideoAdWorker4 {


    public RewardVideoAdLoader(Context context,
                               AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener,
                               AdWorkerParams adWorkerParams,
                               String activtyId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,activtyId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

}
