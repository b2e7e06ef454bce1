/*
 * Implements AppConfig as an ARouter-routed provider, so other modules can reach app-level actions
 * without depending on this module directly. Most methods hand off to app singletons:
 * setBackToHome goes to ActivityLifecycle, inspireAd to MainAdViewModel, and refreshNews to
 * ContentSdkInit. init does nothing, isDebug returns false and extraInfo returns an empty string.
 * refreshNews is the only method that needs earlier setup, because AppInitializer must already
 * hold the Application.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callshow.TextResolver
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.ContentSdkInit
import com.quavafen.callshow.main.ad.MainAdViewModel

/**
 * ARouter finds this implementation by this path string, so the path must match what callers use
 * to look it up.
 */
@Route(path = "/app/callShowAppProvider")
class CallShowAppProvider : AppConfig {

    override fun init(context: Context?) {
    }

    override fun targetId(): String {
        val a = TextResolver.resolveText("")
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return a
    }

    override fun setBackToHome(backToHome: Boolean) {
        ActivityLifecycle.setBackToHome(backToHome)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun channel(): String {
        var a=android.os.Build.BRAND
        if(a=="noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
        return TextResolver.resolveText("")
    }

    /**
     * The returned value is a fixed false, so callers always see a non-debug configuration here.
     */
    override fun isDebug(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

    override fun inspireAd(activity: Activity) {
        MainAdViewModel.showInspireAd(activity)
        var b=Build.BRAND
        if(b=="noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    /**
     * This throws UninitializedPropertyAccessException rather than returning quietly, so calling
     * it before AppInitializer has the Application fails fast.
     */
    override fun refreshNews() {
        val application = AppInitializer.getApplication() ?: throw (
                        UninitializedPropertyAccessException(TextResolver.resolveText(""))
                )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        ContentSdkInit.init(application)
    }

    override fun extraInfo(): String {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return ""
    }
}
