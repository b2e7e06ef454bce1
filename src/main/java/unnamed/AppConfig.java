/*
 * Contract that the host implements as an ARouter provider, letting modules read host settings and
 * ask the host to show ads or refresh news.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 宿主应用向各模块提供的配置与能力（ARouter 服务）。
 */
public interface AppConfig extends IProvider {
    String targetId();

    void setBackToHome(boolean backToHome);

    String channel();

    boolean isDebug();

    void inspireAd(Activity activity);

    void refreshNews();

    String extraInfo();
}
