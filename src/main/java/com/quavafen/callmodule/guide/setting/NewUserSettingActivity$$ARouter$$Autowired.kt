/*
 * ARouter injector for NewUserSettingActivity. It copies the countDownEnabled and autoPlayAnim
 * intent extras into the activity, and each field keeps its current value when its extra is
 * absent.
 */
package com.quavafen.callmodule.guide.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `NewUserSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // target must be a NewUserSettingActivity; any other type throws ClassCastException.
        val substitute = target as NewUserSettingActivity
        substitute.countDownEnabled = substitute.intent.getBooleanExtra("countDownEnabled", substitute.countDownEnabled)
        substitute.autoPlayAnim = substitute.intent.getBooleanExtra("autoPlayAnim", substitute.autoPlayAnim)
    }
}
