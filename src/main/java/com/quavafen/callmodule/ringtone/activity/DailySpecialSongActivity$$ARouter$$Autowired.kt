/*
 * ARouter injector for DailySpecialSongActivity. It reads the categoryId int extra into the
 * activity and keeps the current value when the extra is missing. The target must be that activity
 * type, or the cast throws.
 */
package com.quavafen.callmodule.ringtone.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `DailySpecialSongActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DailySpecialSongActivity
        substitute.categoryId = substitute.intent.getIntExtra("categoryId", substitute.categoryId)
    }
}
