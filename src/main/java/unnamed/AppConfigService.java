/*
 * ARouter service contract for refreshing and applying app configuration. Each of the three
 * default key getters returns whatever TextResolver yields at call time, and an implementation may
 * override them.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.callshow.TextResolver;

/**
 * 应用配置服务（ARouter）：刷新 / 应用配置；第三方 SDK 的 key。
 */
public interface AppConfigService extends IProvider {

    void refreshConfig();

    void applyConfig(Context activity, AppConfig config);

    /** Bugly app id。 */
    default String getThirdValue() {
        return TextResolver.resolveText("");
    }

    /** 友盟 app key。 */
    default String getFifthValue() {
        return TextResolver.resolveText("");
    }

    /** 友盟推送 secret。 */
    default String getSixthValue() {
        return TextResolver.resolveText("");
    }
}
