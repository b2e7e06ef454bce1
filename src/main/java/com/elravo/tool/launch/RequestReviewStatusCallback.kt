/*
 * Wraps a review-status callback so that each outcome is first reported to StatsReporter as a
 * stage with a true or false result, then forwarded. A null callback means the outcome is only
 * reported.
 */
package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.TextResolver
import com.rn.io.utils.StatsReporter

/**
 * 审核状态请求的结果：记录这一步是否成功，再交给调用方的回调
 */
class RequestReviewStatusCallback(private val callback: IResponse<Any>?) : IResponse<Any> {

    override fun onSuccess(data: Any?) {
        StatsReporter.reportStage(TextResolver.resolveText(""), true)
        callback?.onSuccess(data)
    }

    override fun onFailure(code: String, msg: String) {
        StatsReporter.reportStage(TextResolver.resolveText(""), false)
        callback?.onFailure(code, msg)
    }
}
