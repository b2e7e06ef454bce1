/*
 * Sets the view model's wallpaperPath as the system ringtone using the fragment's context. It then
 * hands the outcome to InitObserverResultHandler.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitObserverSetWallpaperLauncher(private val fragment: ThemeShowFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        val success = SystemUtil.setSystemRingtone(
            context = fragment.requireContext(),
            ringtonePath = fragment.viewModel.wallpaperPath
        )

        // The result handler opens a dialog, so it is switched onto Dispatchers.Main rather than
        // left on the caller's dispatcher.
        withContext(
            Dispatchers.Main,
            InitObserverResultHandler(success, fragment)
        )
    }
}
