/*
 * A router-discoverable provider for app configuration: enable and debug flags, a config object, a
 * base URL, a version name, a channel id and an app name.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ConfigProvider extends IProvider {
    boolean isEnabled();

    Object getConfig();

    boolean isDebug();

    String getBaseUrl();

    String getVersionName();

    String getChannelId();

    String getAppName();
}
