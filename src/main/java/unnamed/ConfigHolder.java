/*
 * Adapts LaunchPresenter.onActivateBean to ActivateListener through a method reference, so each
 * activation result goes straight to that presenter.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;

/**
 * 激活请求的结果接收者：把 DeviceActivator 的结果交给启动页。
 */
public class ConfigHolder {

    public interface ActivateListener {
        void onActivateResult(DeviceActivateBean bean);
    }

    public final ActivateListener config;

    public ConfigHolder(LaunchPresenter presenter) {
        this.config = presenter::onActivateBean;
    }
}
