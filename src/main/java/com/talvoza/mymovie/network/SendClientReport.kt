/*
 * Reports a client event for this device to the client report endpoint as a JSON POST and returns
 * the raw response. The body combines constructor values with a fixed platform of android, and the
 * duration is clamped before it is sent.
 */
package com.talvoza.mymovie.network

import config.AppConfig
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class SendClientReport(
    private val repository: ApiService,
    private val deviceId: String,
    private val deviceName: String,
    private val appVersion: String,
    private val event: String,
    private val duration: Int
) {
    suspend operator fun invoke(): HttpResponse {
        val path = "/app/v1/client/report"
        // Relative paths are resolved against the base URL
        val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
            "${AppConfig.BASE_URL.trimEnd('/')}/${path.trimStart('/')}"
        } else {
            path
        }
        // Like the other request classes, this method returns the response without reading its
        // status or body.
        return repository.httpClient.post(url) {
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
            // coerceIn bounds duration to 0..1800, so -3 is sent as 0, 2500 as 1800 and 60
            // unchanged.
            setBody(
                repository.gson.toJson(
                    mapOf(
                        "platform" to "android",
                        "device_id" to deviceId,
                        "device_name" to deviceName,
                        "app_version" to appVersion,
                        "event" to event,
                        "duration" to duration.coerceIn(0, 1800)
                    )
                )
            )
        }
    }
}
