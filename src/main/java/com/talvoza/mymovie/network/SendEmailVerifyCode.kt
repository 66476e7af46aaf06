/*
 * Posts an email address and a purpose as a JSON body to the verification-code endpoint. The
 * request is handed as a lambda to KtorClient.requestWithRetry together with the expected response
 * class. Its return value is cast to EmailVerifyResponse and wrapped in a success Result. Any
 * exception from the request, the helper or the cast is logged and turned by toFailure into the
 * returned Result instead of propagating.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.EmailVerifyResponse
import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.contentType

suspend fun ApiService.sendEmailVerifyCode(email: String, purpose: String): Result<EmailVerifyResponse> = try {
    val path = "/app/v1/email-verify/send"
    // Relative paths are joined to the base URL
    val fullUrl = if (!path.startsWith("http://") && !path.startsWith("https://")) {
        AppConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
    } else {
        path
    }
    val body = mapOf("email" to email, "purpose" to purpose)
    val result = KtorClient.requestWithRetry({
        val response = httpClient.post {
            url(fullUrl)
            contentType(io.ktor.http.ContentType.Application.Json)
            accept(io.ktor.http.ContentType.Application.Json)
            // The map is turned into a JSON string by gson before being set as the body.
            setBody(gson.toJson(body))
        }
        response
    }, EmailVerifyResponse::class.java)
    Result.success((result as EmailVerifyResponse))
} catch (e: Exception) {
    Log.e("ApiService", "发送邮箱验证码失败: ${e.javaClass.simpleName} - ${e.message}", e)
    toFailure(e, "发送邮箱验证码失败")
}
