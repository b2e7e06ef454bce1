/*
 * Launch time network helpers. reportLaunchIfDue throttles a request with a timestamp stored in
 * SpUtils and passes the returned flag to SensorsTracker. sendEvent builds a JSON body, signs it
 * with AdSdkManager and sends the signature as one request parameter. requestReviewStatus hands
 * the caller's callback, wrapped in RequestReviewStatusCallback, to the review service from
 * ServiceRouter. sendEvent and requestReviewStatus also report a StatsReporter event first.
 */
package com.elravo.tool.launch

import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.TimeUtils
import com.rn.io.utils.StatsReporter
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.core.AdSdkManager
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.statistics.SensorsTracker
import com.obraren.tool.utils.SpUtils
import org.json.JSONException
import unnamed.DeviceReporter
import unnamed.ParamRequest
import com.obraren.tool.router.ServiceRouter
import java.util.Objects

object LaunchReporter {

    @JvmStatic
    fun reportLaunchIfDue() {
        // A missing timestamp defaults to 0, so the first call passes the 15 second check.
        val lastReportTime = SpUtils.getLong(TextResolver.resolveText(""), 0L)
        val currentTime = TimeUtils.getNowMills()
        // Report at most once every 15 seconds
        if (currentTime - lastReportTime > 15000) {
            // The timestamp is saved before the request is sent, so a failed request still blocks
            // retries for 15 seconds. For example, if 100000 was saved and the time is now 110000,
            // the difference is 10000, and the request is skipped.
            SpUtils.putLong(TextResolver.resolveText(""), currentTime)
            val deviceReporter = DeviceReporter.getInstance()
            val callback = object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    // The nullable cast lets a null result skip the SensorsTracker update. A
                    // result of any other type throws ClassCastException.
                    val policyUrl = data as JSONObject?
                    if (policyUrl == null) {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    } else {
                        val firstRun = policyUrl.getBoolean(TextResolver.resolveText(""))
                        SensorsTracker.setFirstRun(firstRun)
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                        return
                    }
                }

                override fun onFailure(code: String, msg: String) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                        return
                    }
                }
            }
            Objects.requireNonNull(deviceReporter)
            val reqPath = RequestParams.prependBaseUrl(TextResolver.resolveText(""))
            val request = RequestParams.createBrandRequest(reqPath)
            val paramReq = request as ParamRequest
            paramReq.send(callback)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            return
        }
    }

    @JvmStatic
    fun sendEvent(isJX: Boolean, privacyLink: String?, enabled: Boolean, callback: IResponse<Any>?) {
        // isJX chooses which resolved text becomes the event prefix. It is also sent in the body.
        val eventPrefix = TextResolver.resolveText(if (isJX) "" else "")
        val eventAction = TextResolver.resolveText("")
        StatsReporter.reportEvent(eventPrefix, eventAction)
        val deviceReporter = DeviceReporter.getInstance()
        // With no callback from the caller, DefaultResponseHandler takes the result.
        val actualCallback = callback ?: DefaultResponseHandler()
        Objects.requireNonNull(deviceReporter)
        try {
            val jsonObj = org.json.JSONObject()
            jsonObj.put(TextResolver.resolveText(""), privacyLink)
            jsonObj.put(TextResolver.resolveText(""), isJX)
            jsonObj.put(TextResolver.resolveText(""), System.currentTimeMillis())
            // enabled is sent inverted as a number: true becomes 0 and false becomes 1.
            jsonObj.put(TextResolver.resolveText(""), if (enabled) 0 else 1)
            // Only this signed string of the whole body is sent, under the single parameter added
            // below.
            val encrypted = AdSdkManager.signRequestBody(jsonObj.toString())
            val reqPath = RequestParams.prependBaseUrl(TextResolver.resolveText(""))
            val builder = RequestParams.createRequest(reqPath)
            val paramReq = builder as ParamRequest
            paramReq.addParam(TextResolver.resolveText(""), encrypted)
            paramReq.send(actualCallback)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
            return
        }
    }

    @JvmStatic
    fun requestReviewStatus(callback: IResponse<Any>?) {
        val eventName = TextResolver.resolveText("")
        val eventDetail = TextResolver.resolveText("")
        StatsReporter.reportEvent(eventName, eventDetail)
        val svc = ServiceRouter.getInstance().loadReviewService()
        // If no review service is registered, the call is skipped and the callback never runs.
        svc?.reviewStatus(RequestReviewStatusCallback(callback))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            return
        }
    }
}
