/*
 * Injector whose inject sets InsidePushDialog.pushStyle from an int extra of the launching intent,
 * keeping the current value (-1 by default) when the extra is absent. The target must be an
 * InsidePushDialog, or the cast throws.
 */
package com.quavafen.callmodule.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.TextResolver

open class `InsidePushDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as InsidePushDialog
        substitute.pushStyle = substitute.intent.getIntExtra(
            TextResolver.resolveText(""), substitute.pushStyle
        )
    }
}
