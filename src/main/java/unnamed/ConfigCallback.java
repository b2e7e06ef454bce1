/*
 * Runnable that asks the presenter for the IMEI permission only when PrefsHelper's cached flag is
 * true; otherwise it does nothing.
 */
package unnamed;

/**
 * 启动配置就绪后的回调：已判定为自然量的用户在这里继续启动流程（请求权限并激活设备）；
 * 其他用户由 continueLaunch 走同一步。
 */
public class ConfigCallback implements Runnable {
    final LaunchPresenter presenter;

    ConfigCallback(LaunchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (PrefsHelper.loadCachedFlag()) {
            presenter.requestImeiPermission();
        }
    }
}
