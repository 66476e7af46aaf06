/*
 * Sends one GET through the service's shared client and asks for JSON. The given url sets the
 * base, each non-empty segment of path is appended to it, and every query pair is added as a
 * parameter. Ktor's parameter skips pairs whose value is null.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom

class ApiGetRequest(
    private val service: ApiService,
    private val url: String,
    private val path: String,
    private val queryParams: Map<String, String?>
) {
    suspend fun execute(): HttpResponse {
        val client = service.httpClient
        return client.get {
            accept(ContentType.Application.Json)

            // 设置请求URL
            url {
                takeFrom(this@ApiGetRequest.url)
                
                // 去掉首尾斜杠后逐段追加非空路径
                val cleanPath = path.trim('/').split("/").filter { it.isNotEmpty() }
                // For example "/a//b/" yields the segments a and b.
                appendPathSegments(cleanPath)
            }
            
            // 设置查询参数
            queryParams.forEach { (key, value) ->
                parameter(key, value)
            }
        }
    }
}
