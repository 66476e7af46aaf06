/*
 * Turns a page number and filters into limit/offset query parameters for the filter endpoint,
 * sends the GET through getWithParamsCall inside KtorClient.requestWithRetry, and returns the
 * parsed MovieListResponse or the caught exception as a Result.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.MovieListResponse
import config.AppConfig

/**
 * 请求影片列表数据
 * @param classify 影片分类（ID，传null表示不按分类筛选）
 * @param page 页码（第几页，从1开始）
 * @param filters 其他筛选条件
 * @return Result<MovieListResponse> 包装成功结果（含后端响应数据）或失败异常
 */
internal suspend fun ApiService.fetchMovieList(
    classify: Int?,
    page: Int,
    filters: Map<String, String>
): Result<MovieListResponse> {
    return try {
        val path = "/app/v1/filter"
        // 相对路径补全为完整地址
        val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
            AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
        } else {
            path
        }
        val limit = 20
        // Page 3 gives offset (3-1)*20 = 40, while page 0 or a negative page is clamped to offset
        // 0.
        val offset = (page - 1).coerceAtLeast(0) * limit
        val params = LinkedHashMap<String, String>()
        classify?.let { params["classify"] = it.toString() }
        params["limit"] = limit.toString()
        params["offset"] = offset.toString()
        // Filters are added last, so a filter keyed classify, limit or offset replaces the
        // computed value.
        params.putAll(filters)

        val resp = KtorClient.requestWithRetry({ getWithParamsCall(url, params) }, MovieListResponse::class.java)
        Result.success(resp)
    } catch (e: Exception) {
        toFailure(e, "获取影片列表失败")
    }
}
