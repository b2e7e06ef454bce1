/*
 * Passes a network action's result back to LaunchPresenter: either way the presenter fetches
 * remote config, and a failure also asks DeviceReporter to report once.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

class ActionResponseHandler implements IResponse<Object> {

    final LaunchPresenter owner;

    ActionResponseHandler(final LaunchPresenter presenter) {
        this.owner = presenter;
    }

    /**
     * The failure code and message are ignored, so a failed action never stops the config fetch.
     */
    public void onFailure(final String code, final String message) {
        this.owner.fetchRemoteConfig();
        DeviceReporter.getInstance().reportOnce();
    }

    public void onSuccess(final Object o) {
        this.owner.fetchRemoteConfig();
    }
}
