/*
 * A response handler that ignores both success and failure results. LaunchReporter.sendEvent uses
 * it when the caller passes no callback.
 */
package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

class DefaultResponseHandler : IResponse<Any> {
    override fun onSuccess(data: Any?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            return
        }
    }

    override fun onFailure(code: String, msg: String) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            return
        }
    }
}
