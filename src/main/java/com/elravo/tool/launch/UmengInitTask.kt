/*
 * Runs Umeng setup in one of two phases, chosen by preInit. Pre-init registers the app key and
 * channel and sets logging. The full phase sets logging, initialises UMConfigure with the same key
 * and channel plus a push secret, then configures sharing, the WeChat credentials and a file
 * provider authority. Both phases report a stats event first.
 */
package com.elravo.tool.launch

import android.app.Application
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.quavafen.callshow.TextResolver
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.utils.EnvironmentUtils
import unnamed.ChannelResolver

public class UmengInitTask(val preInit: Boolean, val application: Application?) : Runnable {
    public override fun run() {
        val preInitVal = preInit
        val appVal = application
        val eventName = TextResolver.resolveText(if (preInitVal) "" else "")
        val eventDetail = TextResolver.resolveText("")
        com.rn.io.utils.StatsReporter.reportEvent(eventName, eventDetail)
        if (preInitVal) {
            val appConfig = ServiceRouter.getInstance().loadAppConfigService()!!
            // Pre-init and the later init use the same key and channel. The !! throws if no app
            // config service is registered.
            UMConfigure.preInit(appVal, appConfig.fifthValue, ChannelResolver.getChannel(appVal))
            val debug = EnvironmentUtils.getDebugEnabled()
            UMConfigure.setLogEnabled(debug)
        } else {
            val debug1 = EnvironmentUtils.getDebugEnabled()
            UMConfigure.setLogEnabled(debug1)
            val appConfig = ServiceRouter.getInstance().loadAppConfigService()!!
            val appKey = appConfig.fifthValue
            val channel = ChannelResolver.getChannel(appVal)
            val appConfig2 = ServiceRouter.getInstance().loadAppConfigService()!!
            // The 1 is the phone device type. sixthValue fills the push secret argument.
            UMConfigure.init(appVal, appKey, channel, 1, appConfig2.sixthValue)
            val shareConfig = UMShareConfig()
            // Requires user authorisation before the share API fetches user info.
            shareConfig.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(appVal).setShareConfig(shareConfig)
            val shareService = ServiceRouter.getInstance().loadShareConfigService()!!
            val weixinName = shareService.appName
            val shareService2 = ServiceRouter.getInstance().loadShareConfigService()!!
            PlatformConfig.setWeixin(weixinName, shareService2.appId)
            // A null application throws here, after UMConfigure.init has already run. The
            // authority is the package name plus a resolved suffix.
            PlatformConfig.setWXFileProvider(appVal!!.packageName + TextResolver.resolveText(""))
        }
    }
}
