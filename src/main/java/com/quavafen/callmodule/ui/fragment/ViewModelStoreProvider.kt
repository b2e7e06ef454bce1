/*
 * Turns a ViewModelStoreOwner supplier into a supplier of that owner's ViewModelStore, read on
 * each call.
 */
package com.quavafen.callmodule.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun viewModelStoreProvider(
    ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore =  {
    ownerProducer().viewModelStore
}
