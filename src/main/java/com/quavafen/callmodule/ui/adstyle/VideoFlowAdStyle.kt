/*
 * Supplies the video-flow ad layout and the views inside it that the inherited BaseFeedRender
 * fills with ad content. The text, icon, tag and banner getters look up children of mAdContainer
 * by id, so they work only after the container holds the inflated layout. This style has no banner
 * image, button text or close button, and those getters return null. initBannerRender wraps the
 * banner container in an AdvancedBannerRender with no extra settings.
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
 * Description: 视频流广告样式
 */
class VideoFlowAdStyle(context: Context?, rootView: ViewGroup?) : BaseFeedRender(context, rootView) {
    /**
     * The ids used by the getters below (ad_tag, tv_ad_title, advanced_view_container, cl_root and
     * others) must all exist in this layout.
     */
    override fun getAdContainerLayout(): Int {
        val layout = R.layout.layout_style_video_flow_ad
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return layout
    }

    override fun getAdTagIV(): ImageView? {
        // The ad_tag view serves as the ad tag image.
        val view: ImageView? = mAdContainer.findViewById(R.id.ad_tag)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getAdTitleTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(R.id.tv_ad_title)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return view
    }

    override fun getBannerContainer(): ViewGroup? {
        // The group with id advanced_view_container holds the banner media and is the container
        // the renderer is built over.
        val group: ViewGroup? = mAdContainer.findViewById(R.id.advanced_view_container)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return group
    }

    override fun getBannerIV(): ImageView? {
        // There is no banner image view in this layout, so the result is always null.
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    /**
     * This layout has no button text view, so null is returned.
     */
    override fun getBtnTV(): TextView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    override fun getClickView(): View {
        // The click target is the cl_root child, not the whole container. Because the value is
        // stored in a non-null View, a layout without cl_root makes this method throw instead of
        // returning null.
        val view: View = mAdContainer.findViewById(R.id.cl_root)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getCloseBtn(): View? {
        // This style has no close button, so null is always returned.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return null
    }

    override fun getDesTV(): TextView? {
        val view: TextView? = mAdContainer.findViewById(R.id.tv_ad_desc)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getIconIV(): ImageView? {
        val view: ImageView? = mAdContainer.findViewById(R.id.iv_ad_icon)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return view
    }

    override fun initBannerRender() {
        // Unlike the themed list style, the renderer is built with only the container and gets no
        // pixel size, image style or video mode.
        bannerRender = AdvancedBannerRender(bannerContainer)
    }
}
