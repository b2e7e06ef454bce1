/*
 * Fills MainActivity's routed fields: inject looks up ARouter's serialization service, casts the
 * target to MainActivity and reads shortcutParcel from its intent's "shortcut_parcel" extra. A
 * target of any other type makes the cast throw.
 */
package com.quavafen.callshow.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MainActivity
        substitute.shortcutParcel = substitute.intent.getParcelableExtra("shortcut_parcel")
    }
}
