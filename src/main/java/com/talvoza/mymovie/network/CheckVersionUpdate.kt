/*
 * Fetches version information through service.fetchUrl and requestWithRetry, parses it as
 * VersionResponse and wraps the outcome in a Result.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import com.talvoza.mymovie.model.VersionResponse

class CheckVersionUpdate(private val service: ApiService) {
    /**
     * Any exception from the fetch or the parsing becomes a failure through toFailure, with no
     * warmUp call and no 401 mapping.
     */
    suspend operator fun invoke(): Result<VersionResponse> = try {
        val path = "/app/v1/version"
        val url = when {
            path.startsWith("http://") || path.startsWith("https://") -> path
            else -> "${AppConfig.baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        }
        Result.success(KtorClient.requestWithRetry({ service.fetchUrl(url) }, VersionResponse::class.java, 1, false))
    } catch (e: Exception) { service.toFailure(e, "检查版本更新失败") }
}
