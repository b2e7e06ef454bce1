package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.MdidInfo;
import com.obraren.tool.bucket.ConfigBucket;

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
        return AdSdkManager.isPrivacyAgreed();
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

    @Override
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
        MdidInfo mdidInfo = AdSdkManager.getMdidInfo();
        if (mdidInfo != null) {
            return mdidInfo.getCdid();
        }
        return "";
    }

    @Override
    public int getVersionCode() {
        return 22891;
    }

    @Override
    public String getVersionName() {
        return "2.28.9.1";
    }

    @Override
    public String getConfigVersion() {
        return "6.0.0";
    }

    @Override
    public int getAppType() {
        return 0;
    }

    @Override
    public int getRefreshInterval() {
        return 600;
    }
}
