package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeListener {
    void onPrejudgeResult(PrejudgeNatureBean iUserNatureBean, Callback2 callback2);
    interface Callback2 {
    }
}
