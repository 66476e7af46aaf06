/*
 * Starts a payment recharge by posting the amount and pay type as JSON, with VIP plan fields added
 * when a recharge intent applies, and returns the raw response.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.VipRechargeIntent
import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun ApiService.createRecharge(amount: Int, payType: String, recharge: VipRechargeIntent?): HttpResponse {
    val path = "/app/v1/payment/recharge"
    // Relative paths are joined to the base URL, absolute URLs are used as they are
    val endpoint = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    return httpClient.post(endpoint) {
        contentType(ContentType.Application.Json)
        accept(ContentType.Application.Json)
        val params = mutableMapOf<String, Any?>("amount" to amount, "payType" to payType)
        // Plan fields are added only for a non-null intent whose groupId is above zero; a null
        // intent or groupId 0 sends just amount and payType.
        if (recharge != null && recharge.groupId > 0) {
            params["groupId"] = recharge.groupId
            params["vipDuration"] = recharge.duration
        }
        setBody(gson.toJson(params))
    }
}
