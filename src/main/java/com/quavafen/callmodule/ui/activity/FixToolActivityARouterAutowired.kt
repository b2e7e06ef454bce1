/*
 * Implements ARouter's ISyringe to copy a string extra from the launching intent into
 * FixToolActivity.fromPath when onCreate calls inject. A missing extras bundle or a missing key
 * keeps the current fromPath.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.TextResolver

class `FixToolActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FixToolActivity

        substitute.fromPath =
            substitute.intent.extras?.getString(TextResolver.resolveText("S0NZWGJRTFA="), substitute.fromPath) ?: substitute.fromPath
    }
}
