/*
 * Wraps a fragment in a supplier that returns that same fragment.
 */
package com.quavafen.callmodule.ui.fragment

import androidx.fragment.app.Fragment

fun viewModelsFragmentProvider(
    thisViewModels: Fragment
): () -> Fragment = {
    thisViewModels
}
