/*
 * Receives the outcome of a device-activation operation and reports a stats event for each
 * callback. It starts the owning presenter's SDK initialisation when the operation completes or
 * returns false.
 */
package unnamed;

import com.rn.io.utils.StatsReporter;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.deviceActivate.operation.OperationCallback;

class ActivateCallback2 implements OperationCallback {
    final LaunchPresenter owner;

    ActivateCallback2(LaunchPresenter launchPresenter) {
        this.owner = launchPresenter;
    }

    @Override
    public void onComplete() {
        StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
        LaunchPresenter.initSdks(this.owner);
    }

    @Override
    public void onResult(boolean z) {
        StatsReporter.reportEvent(TextResolver.resolveText("") + z, TextResolver.resolveText("") + z);
        // A true result starts no initialisation here; only completion or a false result does.
        if (!z) {
            LaunchPresenter.initSdks(this.owner);
        }
    }
}
