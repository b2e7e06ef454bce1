/*
 * Decides whether a web-requested page launch is taken over by the host. With no params or no
 * checker class the answer is false; otherwise a fresh checker instance decides.
 */
package unnamed;

import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * Hands a page launch asked for by a web page to the host's launch-page checker (SceneAdParams.launchPageChecker):
 * true when the checker takes the launch over, false when the SDK opens the page itself.
 */
public final class LaunchInterceptor {

    private LaunchInterceptor() {
    }

    public static boolean intercept(Runnable launchTask) {
        SceneAdParams params = AdSdkManager.getAdParams();
        if (params == null || params.getLaunchPageChecker() == null) {
            return false;
        }
        try {
            // A new checker is built on every call through its no-argument constructor. If the
            // class cannot be built that way, the error is printed and the launch counts as not
            // taken over.
            ValueFilter<Runnable> checker = params.getLaunchPageChecker().getDeclaredConstructor().newInstance();
            return checker.accepts(launchTask);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return false;
        }
    }
}
