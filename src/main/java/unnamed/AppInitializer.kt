/*
 * Holds the process Application and runs one-time startup. init stores the Application,
 * initializes the ObjectBox store, records the external files directory for cache deletion and
 * registers default SmartRefreshLayout header and footer creators. createHeader and createFooter
 * build the classic header and footer views for those refresh layouts. requireApplication works
 * only after init has run.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callshow.TextResolver

object AppInitializer {
    /**
     * Null until init is called; nothing here clears it.
     */
    private var application: Application? = null

    fun getApplication(): Application? {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return application
    }

    @JvmStatic
    fun requireApplication(): Application {
        // Fails fast with an exception instead of returning null when init has not run yet.
        val application = getApplication() ?: throw UninitializedPropertyAccessException(
            "lateinit property " + TextResolver.resolveText("") + " has not been initialized"
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return application
    }

    /**
     * The Application is stored first, so code reached from the later steps can already call
     * requireApplication.
     */
    fun init(application: Application) {
        AppInitializer.application = application
        ObjectBox.init(application)
        // getExternalFilesDir may return null when external storage is unavailable, so the deleter
        // can receive null here.
        CacheFileDeleter.externalFilesDir = application.getExternalFilesDir(null)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(MyRefreshHeaderCreator)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(MyRefreshFooterCreator)
        for (i in 0 until 10) {
        }
    }

    /**
     * The layout argument is accepted but not used when building the header.
     */
    fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return buildHeader(context, layout)
    }

    fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        return buildFooter(context, layout)

    }

    private fun buildFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        val footer = ClassicsFooter(context)
        // Sets the footer's icon drawable size to 20 before returning it.
        footer.setDrawableSize(20.0f)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return footer
    }

    private fun buildHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        val header = ClassicsHeader(context)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return header
    }

}
