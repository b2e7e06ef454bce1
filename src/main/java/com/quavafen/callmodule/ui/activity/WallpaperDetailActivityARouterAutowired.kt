/*
 * Copies intent extras into the autowired fields of WallpaperDetailActivity. Every field keeps its
 * current value when its extra is absent.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.TextResolver

class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if handed any other object.
        target as WallpaperDetailActivity
        target.isDynamicWallpaper = target.intent.getBooleanExtra(TextResolver.resolveText(""), target.isDynamicWallpaper)
        target.id = target.intent.getLongExtra(TextResolver.resolveText(""), target.id)
        // The null check is needed because extras can be null. Bundle.getString returns the given
        // default when the key is missing or maps to null.
        target.title = if (target.intent.extras == null) target.title else target.intent.extras!!.getString(TextResolver.resolveText(""), target.title)
        target.sourceUrl = if (target.intent.extras == null) target.sourceUrl else target.intent.extras!!.getString(TextResolver.resolveText(""), target.sourceUrl)
        target.sourceUrlSmall = if (target.intent.extras == null) target.sourceUrlSmall else target.intent.extras!!.getString(TextResolver.resolveText(""), target.sourceUrlSmall)
    }
}
