/*
 * Binds each banner by loading its background image and showing or hiding its badge view according
 * to the item's badge flag. A tap navigates through ARouter with an int extra derived from the
 * banner type, then records a tracking event.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.TrackUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Banner
import com.quavafen.callshow.TextResolver
import com.obraren.tool.image.api.load

class MainBannerAdapter(list: List<Banner>) : BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_main_banner, list) {

    override fun convert(helper: BaseViewHolder?, item: Banner?) {
        // A null holder or item skips binding entirely, so a recycled view keeps its previous
        // image and listener.
        helper ?: return
        item ?: return

        //背景
        val bg = helper.getView<ImageView>(R.id.item_iv_banner)
        bg.load{
            source(item.bg)
        }
        //角标
        val badge = helper.getView<View>(R.id.item_iv_badge)
        if (item.badge) {
            badge.show()
        } else {
            badge.hide()
        }
        //点击跳转
        helper.getView<ConstraintLayout>(R.id.root_container)?.setOnClickListener {
            // Type 0 sends the extra value 1 and any other type sends 2; the same type test picks
            // which label the tracking call records.
            ARouter.getInstance().build(TextResolver.resolveText(""))
                .withInt(TextResolver.resolveText(""), if (item.type == 0) 1 else 2)
                .navigation()
            // Tracking runs after navigation has been requested.
            TrackUtil.track(
                TextResolver.resolveText(""),
                if (item.type == 0) TextResolver.resolveText("") else TextResolver.resolveText("")
            )
        }
    }
}
