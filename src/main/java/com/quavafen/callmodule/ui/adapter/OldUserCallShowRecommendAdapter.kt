/*
 * Binds each ThemeData into one recommend-dialog row by loading its cover image into the content
 * view and showing the tag icon when the item is marked new. Both the cover image and the OK
 * button report a tap through the same RecommendDialogClick.enter() callback, so the caller cannot
 * tell which view was tapped. The ivContent and btnOk fields are reassigned on every bind.
 */
package com.quavafen.callmodule.ui.adapter

import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.obraren.tool.image.glide.GlideApp

class OldUserCallShowRecommendAdapter(
    data: List<ThemeData>,
    private val clickEvent: RecommendDialogClick
) :
    BaseQuickAdapter<ThemeData, BaseViewHolder>(R.layout.dialog_old_user_call_show_recommend_item, data) {
    /**
     * Each convert call overwrites these fields, so between binds they point at the views of
     * whichever row was bound most recently.
     */
    private lateinit var ivContent: ImageView
    private lateinit var btnOk: Button
    /**
     * When helper is null nothing is bound. When item is null the views are looked up but get no
     * image and no listeners.
     */
    override fun convert(helper: BaseViewHolder?, item: ThemeData?) {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (helper != null) {
            val ivTag = helper.getView<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = helper.getView(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = helper.getView(R.id.btn_dialog_old_user_call_show_recommend_ok)

            if (item != null) {
                // Loads the cover URL as a bitmap scaled with fitCenter. The default placeholder
                // shows until the load finishes, then the image cross-fades in.
                // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
                // disk.
                GlideApp.with(ivContent.context)
                    .asBitmap()
                    .load(item.coverUrl)
                    .fitCenter()
                    .placeholder(CallShowImageUtil.getDefaultPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(ivContent)

                // This only ever sets the tag to visible. A row bound with isNew false keeps
                // whatever visibility the layout or an earlier bind gave it.
                if (item.isNew) {
                    ivTag.visibility = View.VISIBLE
                }

                //设置点击事件
                ivContent.setOnClickListener {
                    //点击回调
                    clickEvent.enter()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
                //推荐弹框立即设置
                btnOk.setOnClickListener {
                    //点击回调
                    clickEvent.enter()
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
