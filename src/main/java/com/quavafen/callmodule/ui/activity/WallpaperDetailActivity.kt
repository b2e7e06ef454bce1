/*
 * Shows one wallpaper and sets it as the device wallpaper, with its fields filled from route
 * parameters before the view is built. For static wallpapers, opening the screen loads the full
 * image with Glide into the image view, with the loading view shown until the load succeeds or
 * fails. Tapping the set button shows the loading view again and builds a ThemeData from the route
 * fields. It then passes that data to a lazily created WallpaperSettingHelper. The helper's
 * callback hides the loading view on the UI thread, and adds a toast when setting succeeded.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperSettingHelper
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils2
import callshow.common.function.permission.notification.NotificationViewHelper
import unnamed.ImageLoadTarget
import com.bumptech.glide.request.transition.Transition as LoadTransition

@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    /**
     * Filled by the injector; stays 0 when the intent has no such extra, and is sent on as the
     * string "0".
     */
    @JvmField
    @Autowired
    var id: Long = 0L

    /**
     * Decides both which ThemeData URL fields get set and whether initView loads a preview image.
     */
    @JvmField
    @Autowired
    var isDynamicWallpaper: Boolean = false

    @JvmField
    @Autowired
    var title: String = TextResolver.resolveText("")

    @JvmField
    @Autowired
    var sourceUrl: String = TextResolver.resolveText("")

    @JvmField
    @Autowired
    var sourceUrlSmall: String = TextResolver.resolveText("")

    /**
     * Built on first use, so the callback is registered before the first setWallpaper call. The
     * callback may arrive off the main thread, hence the hop to the UI thread before touching
     * views.
     */
    private val wallpaperSettingHelper : WallpaperSettingHelper by lazy {
        WallpaperSettingHelper().apply {
            setCallback {
                succeed ->

                ThreadUtils2.runOnUiThread {
                    if (succeed) {
                        ToastUtils.showLong(TextResolver.resolveText(""))
                    }
                    // Runs whether or not setting succeeded, so the loading view shown in
                    // startSetWallpaper never stays up after the callback.
                    NotificationViewHelper.hide(binding.loadingView);
                }

            }
        }
    }


    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }

    /**
     * For a dynamic wallpaper, videoUrl gets sourceUrl and detailCoverUrl gets sourceUrlSmall. For
     * a static one, detailCoverUrl gets sourceUrl, sourceUrlSmall is ignored and videoUrl keeps
     * ThemeData's default.
     */
    private fun createNewThemeData(): ThemeData {


        return ThemeData().apply {
            // 转换路由参数到ThemeData
            id = this@WallpaperDetailActivity.id.toString()
            isTheme = true
            title = this@WallpaperDetailActivity.title
            type = 2 // 壁纸类型

            if (isDynamicWallpaper) {
                // 动态壁纸使用videoUrl
                videoUrl = this@WallpaperDetailActivity.sourceUrl
                detailCoverUrl = this@WallpaperDetailActivity.sourceUrlSmall
            } else {
                // 静态壁纸使用detailCoverUrl
                detailCoverUrl = this@WallpaperDetailActivity.sourceUrl
            }
        }
    }

    /**
     * The loading view shown here is hidden only by the helper's callback.
     */
    private fun startSetWallpaper() {
        binding.loadingView.show(TextResolver.resolveText(""))
        wallpaperSettingHelper.setWallpaper(this, lifecycleScope, "",createNewThemeData(), isDynamicWallpaper)
    }

    override fun initData() {

    }

    override fun initView() {
        binding.backButton.setOnClickListener { finish() }
        binding.setWallpaperButton.setOnClickListener { startSetWallpaper() }
        // Dynamic wallpapers get no preview load, so the image view keeps whatever the layout
        // gives it.
        if (!isDynamicWallpaper) {
            // 静态壁纸才支持加载大图

            binding.loadingView.show(TextResolver.resolveText(""))

            Glide.with(this)
                .asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : ImageLoadTarget<Bitmap>(binding.wallpaperImage) {

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: LoadTransition<in Bitmap>?
                    ) {
                        binding.apply {
                            wallpaperImage.setImageBitmap(resource)
                            loadingView.hide()
                        }
                    }

                    // Left empty, so a cleared request does not remove the bitmap already shown.
                    override fun onResourceCleared(placeholder: Drawable?) {

                    }

                    // A failed load only removes the loading view; the user sees no message.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.loadingView.hide()
                    }



                })
        }
    }
}
