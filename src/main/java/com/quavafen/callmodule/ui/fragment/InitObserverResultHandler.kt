/*
 * Runs on the main thread after a ringtone attempt. Only when the attempt succeeded and an ad view
 * is found does it show the success dialog and store the current theme title in FlagStore.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.TextResolver
import kotlinx.coroutines.CoroutineScope
import unnamed.EventTracker

class InitObserverResultHandler(
    private val success: Boolean,
    private val fragment: ThemeShowFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        if (success) {
            val adView = EventTracker.findAdView(fragment)
            // With no ad view the block ends here, so neither the dialog nor the stored title
            // happens.
            if(adView == null){
                return
            }
            fragment.setSuccessDialog(5)
            //记录已设置
            FlagStore.putString(
                TextResolver.resolveText(""),
                fragment.viewModel.currentTheme.title
            )
        }
    }
}
