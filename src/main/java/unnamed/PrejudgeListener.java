package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeListener {
    void onPrejudgeResult(PrejudgeNatureBean iUserNatureBean, Callback2 callback2);
    interface Callback2 {
        void onAttributionResult(String activityChannel, boolean naturalChannel);
    }

    /** Told the attribution result: the activity channel and whether it is a natural channel. */
    interface AttributionCallback extends Callback2 {
        void onAttributionResult(String activityChannel, boolean naturalChannel);
    }
}
