/*
 * Posts a VIP purchase for one group id with an optional duration as JSON and returns the raw
 * HttpResponse for the caller to inspect.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** 购买会员：POST /app/v1/users/purchase-vip  body: {groupId, duration} */
class PurchaseVip(private val service: ApiService, private val groupId: Int, private val duration: String?) {
    suspend operator fun invoke(): HttpResponse {
        val path = "/app/v1/users/purchase-vip"
        val url = when {
            path.startsWith("http://") || path.startsWith("https://") -> path
            else -> "${AppConfig.baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        }
        return service.httpClient.preparePost(url) {
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
            // duration is nullable and goes straight into the map, so whether a null appears as
            // explicit JSON null or is dropped depends on service.gson's settings.
            setBody(service.gson.toJson(mapOf("groupId" to groupId, "duration" to duration)))
        }.execute()
    }
}
