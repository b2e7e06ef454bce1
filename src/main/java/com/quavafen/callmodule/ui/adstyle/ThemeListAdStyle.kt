/*
 * Supplies a feed-ad layout resource and the views inside it that the inherited BaseFeedRender
 * fills with ad content. Each view getter looks its child up by id in mAdContainer, so they give
 * useful results only once that container holds the inflated layout. Getters for parts this layout
 * does not have return null. initBannerRender builds an AdvancedBannerRender over bannerContainer,
 * configures it, and only then stores it in bannerRender.
 */
package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

/**
 * Description: 信息流样式
 */
class ThemeListAdStyle(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup) {
    /**
     * Every id looked up by the getters below has to exist in this layout; a missing id makes
     * findViewById return null for that getter.
     */
    override fun getAdContainerLayout(): Int {
        val layout = R.layout.layout_theme_list_ad
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return layout
    }

    override fun getAdTagIV(): ImageView? {
        // The iv_sign view serves as the ad tag image.
        val view: ImageView? = mAdContainer.findViewById(R.id.iv_sign)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getAdTitleTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(R.id.tv_title)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getBannerContainer(): ViewGroup? {
        // This group receives the banner media and is the container handed to the renderer in
        // initBannerRender.
        val group: ViewGroup? = mAdContainer.findViewById(R.id.advence_container)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return group
    }

    override fun getBannerIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // This layout has no separate banner image view, so the result is always null.
        return null
    }

    override fun getBtnTV(): TextView? {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        // No button text view exists in this layout, so null is returned.
        return null
    }

    override fun getClickView(): View {
        // The whole container is the click target, so a tap anywhere on the ad is a click.
        val view: View = mAdContainer
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getCloseBtn(): View? {
        // The close button is optional in the return type, so a layout without iv_close yields
        // null rather than an error.
        val view: View? = mAdContainer.findViewById(R.id.iv_close)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return view
    }

    override fun getDesTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(R.id.tv_desc)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getIconIV(): ImageView? {
        val view: ImageView? = mAdContainer.findViewById(R.id.iv_icon)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun initBannerRender() {
        // getDimensionPixelSize turns the base_dp_8 dimension into a whole number of pixels for
        // the current screen before it is passed to the renderer.
        val advancedBannerRender = AdvancedBannerRender(
            bannerContainer,
            context.resources.getDimensionPixelSize(R.dimen.base_dp_8)
        )
        // The image style and video mode are set before the renderer is assigned to bannerRender,
        // so it is never stored half-configured.
        advancedBannerRender.setImageStyle(2)
        advancedBannerRender.setVideoMode(0)
        bannerRender = advancedBannerRender

    }
}
