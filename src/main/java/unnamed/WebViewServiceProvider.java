/*
 * ARouter-registered service at the given route path that exposes WebView setup. init does
 * nothing, and initWebView delegates to WebLaunchHandler with the caller's context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.web.WebLaunchHandler;

/**
 * WebView服务的实现
 */
@Route(path = "/toolwebview/provider/webviewService")
public class WebViewServiceProvider implements ServiceProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void initWebView(Context context) {
        WebLaunchHandler.initWebView(context);
    }
}
