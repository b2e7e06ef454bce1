/*
 * Runs as a task that sets up crash reporting for the given application. It first reports a stats
 * event, then builds a Bugly user strategy with the app channel and device model, and finally
 * initialises CrashReport with values from the app config service.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.rn.io.utils.StatsReporter
import com.quavafen.callshow.TextResolver
import com.tencent.bugly.crashreport.CrashReport
import com.obraren.tool.router.ServiceRouter
import com.obraren.tool.utils.DeviceInfo
import com.obraren.tool.utils.EnvironmentUtils
import unnamed.ChannelResolver

class CrashReportInit(val application: Application?) : Runnable {
    override fun run() {
        val app = application
        val eventName = TextResolver.resolveText("")
        val eventDetail = TextResolver.resolveText("")
        StatsReporter.reportEvent(eventName, eventDetail)
        val strategy = CrashReport.UserStrategy(app)
        strategy.setAppChannel(ChannelResolver.getChannel(app))
        DeviceInfo.getModel()
        strategy.setDeviceModel(Build.MODEL)
        // The !! makes run throw a NullPointerException if the router has no app config service,
        // so crash reporting is never initialised.
        val appConfig = ServiceRouter.getInstance().loadAppConfigService()!!
        // thirdValue is the Bugly app ID argument, and the debug flag chooses debug mode. The
        // strategy must be complete before this call.
        CrashReport.initCrashReport(app, appConfig.thirdValue, EnvironmentUtils.getDebugEnabled(), strategy)
    }
}
