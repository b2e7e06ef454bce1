/*
 * Process-wide holder that eagerly creates one each of Config, ServiceHelper, Provider and
 * CallInfoReporter, and hands out the same instances through its getters. State set on Config by
 * one caller is therefore seen by every other caller. A separate static AtomicReference carries
 * the host's HostCallback and is read and written without locking. ServiceHelper and Provider keep
 * no state and query the system on each call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 来电秀模块的全局配置持有者：模块配置、无障碍服务帮助类、来电信息上报、宿主回调。
 */
public class AppConfigHolder {

    /** 宿主注册的回调（如作者图标点击）。 */
    public interface HostCallback {
        void onIconAuthorAction();
    }

    /**
     * Starts empty, so readers must handle null until the host stores a callback.
     */
    public static final AtomicReference<HostCallback> instance = new AtomicReference<>();

    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private final Config config = new Config();
    private final ServiceHelper serviceHelper = new ServiceHelper();
    private final Provider provider = new Provider();
    private final CallInfoReporter callInfoReporter = new CallInfoReporter();

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public ServiceHelper getServiceHelper() {
        return serviceHelper;
    }

    public Provider getProvider() {
        return provider;
    }

    public CallInfoReporter getCallInfoReporter() {
        return callInfoReporter;
    }

    /** 模块配置。 */
    public static class Config {
        /**
         * Defaults are an empty background, guide not completed, enabled and not debug; of these,
         * only the guide flag and the enabled flag have setters.
         */
        private String tabBackground = "";
        private boolean hasGuideCompleted;
        private boolean enabled = true;
        private boolean debug;

        public String getTabBackground() {
            return tabBackground;
        }

        public void setHasGuideCompleted(boolean hasGuideCompleted) {
            this.hasGuideCompleted = hasGuideCompleted;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isDebug() {
            return debug;
        }
    }

    /** 无障碍服务状态与设置页。 */
    public static class ServiceHelper {
        public boolean isServiceEnabled(Context context) {
            String services = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // The setting lists enabled services as package/class entries separated by colons, so
            // any service of this app that contains "package/" counts. A null or empty setting
            // means no service is enabled.
            return !TextUtils.isEmpty(services) && services.contains(context.getPackageName() + "/");
        }

        public void openServiceSettings(Context context) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK; an
            // activity context opens the settings page in its own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** 系统信息提供者。 */
    public static class Provider {
        /** 当前默认拨号应用的包名。 */
        public String getDialerConfig(Activity activity) {
            if (activity == null) {
                return "";
            }
            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            // A null activity, a missing TelecomManager and a device with no default dialer all
            // yield an empty string, never null.
            String pkg = telecomManager == null ? null : telecomManager.getDefaultDialerPackage();
            return pkg == null ? "" : pkg;
        }
    }
}
