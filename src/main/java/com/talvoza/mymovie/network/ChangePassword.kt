/*
 * Sends the old and new passwords as a JSON PUT to the current user's change-password endpoint and
 * returns the unchecked HttpResponse to the caller.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.preparePut
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** 修改密码：PUT /app/v1/users/me/change-password  body: {old_password, new_password} */
class ChangePassword(private val service: ApiService, private val oldPassword: String, private val newPassword: String) {
    suspend operator fun invoke(): HttpResponse {
        val path = "/app/v1/users/me/change-password"
        val url = when {
            path.startsWith("http://") || path.startsWith("https://") -> path
            else -> "${AppConfig.baseUrl.trimEnd('/')}/${path.trimStart('/')}"
        }
        return service.httpClient.preparePut(url) {
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
            // Both strings go into the body exactly as given, and nothing here checks them for
            // emptiness or equality, so callers must validate them before invoking.
            setBody(service.gson.toJson(mapOf("old_password" to oldPassword, "new_password" to newPassword)))
        }.execute()
    }
}
