/*
 * Delegates to AppInitializer.createHeader, so the header's look is decided there. Because this is
 * a Kotlin object, one creator serves every layout.
 */
package unnamed

import android.content.Context
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

/** The app's default pull-to-refresh header for every SmartRefreshLayout (set in AppInitializer.init). */
object MyRefreshHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return AppInitializer.createHeader(context, layout)
    }
}
