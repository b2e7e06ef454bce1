/*
 * An ARouter IProvider interface that supplies device, app and network details as plain values.
 * These include identifiers such as IMEI, IMSI, OAID and MAC address, the app version and channel,
 * screen size, process name, and network mode and type.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DeviceInfoProvider extends IProvider {
    String getDeviceId();
    String getAppId();
    String getPrdId();
    String getImei();
    String getOaid();
    String getAppName();
    String getModel();
    String getChannel();
    String getAgentId();
    String getBrand();
    String getMacAddress();
    String getUserAgent();
    String getSdkVersion();
    int getAppVersionCode();
    String getAppVersion();
    boolean isDisableAndroidId();
    String getImsi();
    int getScreenWidth();
    int getScreenHeight();
    String getProcessName();
    int getNetMode();
    int getNetworkType();
}
