/*
 * Fetches wallpaper categories from the category endpoint and passes either the parsed list or a
 * fixed failure message to the caller's callbacks. fetchWallPaperCategories sends boxRole as the
 * "type" parameter, and WallPaperCategoryCallback turns the response into the result.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse

class WallPaperCategoryFetcher {
	
	fun fetchWallPaperCategories(boxRole: Int, successCallback: (List<WallPaperCategoryBean?>?) -> Unit, failCallback: (String) -> Unit) {
		val request = RequestParams.createRequest(RequestParams.prependBaseUrl(ApiEndpoints.wallPaperCategory())) as RequestBuilder
		request.addParam("type", boxRole)
		request.send(WallPaperCategoryCallback(successCallback, failCallback))
	}

	class WallPaperCategoryCallback(
        private val successCallback: (List<WallPaperCategoryBean?>?) -> Unit,
        private val failCallback: (String) -> Unit) : IResponse<Any?> {

        override fun onFailure(code: String?, msg: String?) {
           // The code and msg from the network layer are dropped; the caller always gets this
           // fixed text.
           failCallback.invoke("网络开小差，请重新加载")
        }

        override fun onSuccess(t: Any?) {
            try {
                val array = JSON.parseArray(t.toString(), WallPaperCategoryBean::class.java)
                successCallback.invoke(array)
            } catch (e: Exception) {
                e.printStackTrace()
                failCallback.invoke("网络开小差，请重新加载")
            }
        }
    }


}
