/*
 * Mutes the fragment's video player view; nothing here unmutes it.
 */
package com.quavafen.callmodule.ui.fragment

class MuteVideoAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        fragment.videoPlayerView.setIsMute(true)
    }
}
