/*
 * Supplies device, app and build details to whoever looks up the routed path, mostly by delegating
 * to the ConfigBucket singleton. Advertising ids come from the ad SDK's MdidInfo and fall back to
 * an empty string when it is absent. The Android id and the channel are read using the context
 * held by AdSdkManager. Brand comes from Build and screen size from ScreenUtils. The remaining
 * values are fixed constants, and since init is empty the class keeps no state of its own.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.MdidInfo;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.tool.bucket.ConfigBucket;

/**
 * Registered under this path so callers can obtain the provider through ARouter instead of
 * constructing it themselves.
 */
@Route(path = "/toolconfig/config")
public class ToolConfigProvider implements DeviceInfoProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getImei() {
        return ConfigBucket.getInstance().getImei();
    }

    @Override
    public String getImsi() {
        return ConfigBucket.getInstance().getImsi();
    }

    @Override
    public int getNetMode() {
        return ConfigBucket.getInstance().getNetMode();
    }

    @Override
    public String getOaid() {
        // Returns an empty string rather than null when no MdidInfo is available.
        MdidInfo mdidInfo = AdSdkManager.getMdidInfo();
        if (mdidInfo != null) {
            return mdidInfo.getOaid();
        }
        return "";
    }

    @Override
    public String getPrdId() {
        return ConfigBucket.getInstance().getPrdId();
    }

    @Override
    public boolean isDisableAndroidId() {
        // Android id use is disabled while privacy consent has not been given, and re-enabled as
        // soon as it has.
        return !AdSdkManager.isPrivacyAgreed();
    }

    @Override
    public String getMacAddress() {
        return ConfigBucket.getInstance().getMacAddress();
    }

    @Override
    public String getAppVersion() {
        ConfigBucket.getInstance().checkEnvironment();
        return "https://api.example/";
    }

    public String getTestHost() {
        ConfigBucket.getInstance();
        return "https://test-api.example/";
    }

    @Override
    public String getUserAgent() {
        return ConfigBucket.getInstance().getUserAgent();
    }

    @Override
    public String getModel() {
        return ConfigBucket.getInstance().getModel();
    }

    @Override
    public String getSdkVersion() {
        return ConfigBucket.getInstance().getSdkVersion();
    }

    @Override
    public String getAppId() {
        return ConfigBucket.getInstance().getAppId();
    }

    @Override
    public String getProcessName() {
        return ConfigBucket.getInstance().getProcessName();
    }

    @Override
    public String getAppName() {
        return ConfigBucket.getInstance().getAppName();
    }

    @Override
    public int getNetworkType() {
        return ConfigBucket.getInstance().getNetworkType();
    }

    @Override
    public String getAgentId() {
        // Uses the same empty-string fallback as getOaid, but returns the cdid from MdidInfo.
        MdidInfo mdidInfo = AdSdkManager.getMdidInfo();
        if (mdidInfo != null) {
            return mdidInfo.getCdid();
        }
        return "";
    }

    public int getVersionCode() {
        // Also returned by getAppVersionCode, so changing it changes both values.
        return 22891;
    }

    public String getVersionName() {
        return "2.28.9.1";
    }

    public String getConfigVersion() {
        return "6.0.0";
    }

    public int getAppType() {
        return 0;
    }

    public int getRefreshInterval() {
        // Fixed at 600; this class applies no unit to the number.
        return 600;
    }

    @Override
    public String getDeviceId() {
        // Uses the context stored in AdSdkManager rather than the one passed to init.
        return Machine.getAndroidId(AdSdkManager.getContext());
    }

    @Override
    public String getChannel() {
        return ChannelResolver.getChannel(AdSdkManager.getContext());
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public int getAppVersionCode() {
        // Delegates so that this override and getVersionCode always return the same number.
        return getVersionCode();
    }

    @Override
    public int getScreenWidth() {
        // Read through ScreenUtils on every call; nothing is cached in this class.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
