/*
 * Ignores its Boolean argument and has the ad view model show an ad in the host activity.
 */
package com.quavafen.callmodule.ui.fragment

class AdShowOnSuccessHandler(private val fragment: ThemeShowFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.adViewModel.showAd(fragment.requireActivity(),
            7
        )
    }
}
