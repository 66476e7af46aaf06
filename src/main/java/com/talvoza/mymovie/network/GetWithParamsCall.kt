/*
 * Issues a GET on the ApiService httpClient that asks for JSON and appends each map entry as a
 * query parameter, in the map's iteration order; fetchMovieList passes it the limit, offset and
 * filter map.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType

/**
 * 带查询参数的GET请求调用
 * @param url 请求地址
 * @param params 查询参数
 * @return HttpResponse
 */
internal suspend fun ApiService.getWithParamsCall(url: String, params: Map<String, String>): HttpResponse {
    return httpClient.get(url) {
        accept(ContentType.Application.Json)
        params.forEach { (k, v) -> parameter(k, v) }
    }
}
