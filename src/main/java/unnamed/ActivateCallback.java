/*
 * Forwards an activation result to the device activator: each result is reported through
 * sendPrejudgeEvent together with the requester's own priority.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.deviceActivate.DeviceActivator;

/**
 *
 * <p>function: 用于激活响应</p>
 */
class ActivateCallback implements AdRequester.ResultCallback{
    final AdRequester activator;

    /**
     * Only the requester is kept, because its priority is needed when a result arrives; the
     * dispatcher argument is not stored.
     */
    ActivateCallback(AdLoadDispatcher dispatcher, AdRequester requester) {
        this.activator = requester;
    }

    @Override
    public void onResult(String priority) {
        DeviceActivator.getInstance().sendPrejudgeEvent(activator.getPriority(), priority);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
