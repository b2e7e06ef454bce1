/*
 * An ARouter provider whose two default methods are empty, so implementers override only the steps
 * they need.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A routed service the app starts: set up its WebView part and launch it; each does nothing unless overridden. */
public interface ServiceProvider extends IProvider {

    default void initWebView(Context context) {
    }

    default void launch(Context context) {
    }
}
