package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.xm.ark.adcore.core.AdSdkManager;

/**
 * 应用配置服务（ARouter）：刷新 / 应用配置；第三方 SDK 的 key 读自清单 meta-data。
 */
public interface AppConfigService extends IProvider {

    void refreshConfig();

    void applyConfig(Context activity, AppConfig config);

    /** Bugly app id。 */
    default String getThirdValue() {
        return readMetaData("BUGLY_APPID");
    }

    /** 友盟 app key。 */
    default String getFifthValue() {
        return readMetaData("UMENG_APPKEY");
    }

    /** 友盟推送 secret。 */
    default String getSixthValue() {
        return readMetaData("UMENG_MESSAGE_SECRET");
    }

    static String readMetaData(String key) {
        Context context = AdSdkManager.getContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
