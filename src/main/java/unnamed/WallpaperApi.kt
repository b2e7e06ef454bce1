/*
 * Builds wallpaper network requests through RequestParams. The list call picks one of two endpoint
 * paths and attaches category, newness, page, sort, tag and page-size parameters. The detail call
 * sends only the wallpaper id to a path taken from ApiEndpoints. Results go to the caller's
 * IResponse.
 */
package unnamed

import com.quavafen.callshow.TextResolver
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse

object WallpaperApi {

    /**
     * 获取壁纸列表
     *
     * @param categoryId 分类id
     * @param page 当前是第几页
     * @param sortType 壁纸排序类型
     * @param tagId tag标签过滤
     * @param pageSize 指定返回数据条数
     * @param response 网络请求回调
     */
    @JvmStatic
    fun requestWallpaperList(
        categoryId: Int,
        isNew: Boolean,
        page: Int,
        pageSize: Int,
        sortType: Int,
        tagId: Int,
        response: IResponse<*>
    ) {
        // Either PrefsHelper flag selects the paper endpoint; the list endpoint is used only when
        // both are false.
        val path = if (PrefsHelper.isEnabledFlag() || PrefsHelper.loadCachedFlag()) {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/list"
        }
        // Both paths are relative and get the base URL prepended before parameters are added.
        RequestParams.createRequest(RequestParams.prependBaseUrl(path))
            .addParam(TextResolver.resolveText(""), categoryId)
            .addParam(TextResolver.resolveText(""), isNew)
            .addParam(TextResolver.resolveText(""), page)
            .addParam(TextResolver.resolveText(""), sortType)
            .addParam(TextResolver.resolveText(""), tagId)
            .addParam(TextResolver.resolveText(""), pageSize)
            .send(response)
    }


    @JvmStatic
    fun requestWallpaperDetail(wallpaperId: Int, response: IResponse<*>) {
        RequestParams.createRequest(RequestParams.prependBaseUrl(ApiEndpoints.getDetailPath()))
            .addParam(TextResolver.resolveText(""), wallpaperId)
            .send(response)
    }

}
