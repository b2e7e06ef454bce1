/*
 * Asks the view model to load an ad with the fragment's activity.
 */
package com.quavafen.callmodule.ui.fragment

class LoadAdAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadAd(fragment.requireActivity())
    }
}
