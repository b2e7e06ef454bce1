/*
 * Holds the one ObjectBox BoxStore for the process. The first init call builds it from the
 * application context. Every DAO reading ObjectBox.store needs init to have run first.
 */
package com.quavafen.callmodule.data.local

import android.content.Context
import com.quavafen.callmodule.data.model.MyObjectBox
import com.quavafen.callshow.TextResolver
import io.objectbox.BoxStore
import unnamed.AppConfigHolder

object ObjectBox {
    lateinit var store: BoxStore

    @JvmStatic
    fun init(context: Context) {
        // Repeated init calls return here, so the store is built only once.
        if (this::store.isInitialized) {
            return
        }
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
        AppConfigHolder.getInstance().config?.let {
            if (it.isDebug) {
                // Debug builds only: the values below are built but not used
                val started = false
                store
                TextResolver.resolveText("")
                TextResolver.resolveText("") + started
            }
        }
    }
}
