/*
 * Handles a requester's result by sending it as a stats event named after the requester's simple
 * class name.
 */
package unnamed;

import com.rn.io.utils.StatsReporter;

/**
 * 某个加载步骤完成后的回调：上报该步骤的结果。
 */
public class ActivateCallbackAdapter implements AdRequester.ResultCallback {
    final AdLoadDispatcher dispatcher;
    final AdRequester requester;

    public ActivateCallbackAdapter(AdLoadDispatcher dispatcher, AdRequester requester) {
        this.dispatcher = dispatcher;
        this.requester = requester;
    }

    @Override
    public void onResult(String result) {
        StatsReporter.reportEvent(requester.getClass().getSimpleName(), result);
    }
}
