/*
 * Renders a feed ad inside the layout_ringtone_list_ad container by telling the BaseFeedRender
 * base class which child views hold each ad part. The banner area is drawn by an
 * AdvancedBannerRender set up on the banner container. The banner image, icon and button getters
 * return null, so no view is supplied for those parts, and the whole container acts as the click
 * target.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class FeedAdRender(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup) {
    override fun getAdContainerLayout(): Int {
        return R.layout.layout_ringtone_list_ad
    }

    override fun initBannerRender() {
        setBannerRender(AdvancedBannerRender(bannerContainer))
    }

    override fun getBannerIV(): ImageView? {
        return null
    }

    override fun getIconIV(): ImageView? {
        return null
    }

    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_title)
    }

    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    override fun getBtnTV(): TextView? {
        return null
    }

    override fun getCloseBtn(): View? {
        return mAdContainer.findViewById(R.id.iv_close)
    }

    override fun getClickView(): View {
        return mAdContainer
    }

    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.iv_icon)
    }
}
