/*
 * A suspend block that acts only when the view model's saved position is past the first item. It
 * then gives the classify title to the VideoItemView laid out at that position.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.ui.view.VideoItemView
import kotlinx.coroutines.CoroutineScope

class InitObserverPositionUpdater(private val fragment: ThemeShowFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        if (fragment.viewModel.currentPosition > 0) {
            // findViewByPosition returns null for positions that are not laid out, and the
            // is-check is false for null, so off-screen rows and other row types are skipped.
            if (fragment.layoutManager.findViewByPosition(fragment.viewModel.currentPosition) is VideoItemView) {
                (fragment.layoutManager.findViewByPosition(fragment.viewModel.currentPosition) as VideoItemView?)?.setClassifyTitle(
                    fragment.viewModel.classifyTitle
                )
            }
        }
    }

}
