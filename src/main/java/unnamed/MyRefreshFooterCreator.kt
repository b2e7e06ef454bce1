/*
 * Delegates to AppInitializer.createFooter, so the footer's look is decided there. Because this is
 * a Kotlin object, one creator serves every layout.
 */
package unnamed

import android.content.Context
import com.scwang.smartrefresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout

/** The app's default load-more footer for every SmartRefreshLayout (set in AppInitializer.init). */
object MyRefreshFooterCreator : DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        return AppInitializer.createFooter(context, layout)
    }
}
