/*
 * Encrypts outgoing requests to the API hosts before they are sent. It decides whether a request
 * qualifies, collapses its query parameters or body into one JSON string, and encrypts that with
 * the CryptoSession singleton. The body is then replaced by a binary frame carrying the session id
 * and the ciphertext. GET, HEAD and DELETE are rewritten as POST, with the original method kept in
 * an X-NB-Method header, and query parameters are cleared. Other requests, including those to
 * other hosts, to the config, version and exchange paths, or already carrying an octet-stream
 * body, pass through unchanged.
 */
package com.talvoza.mymovie.network

import com.google.gson.JsonObject
import config.BuildConfig
import crypto.CryptoSession
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.util.InternalAPI
import java.net.URI

@OptIn(InternalAPI::class)
class RequestEncryptionPlugin {

    suspend fun intercept(
        next: Sender,
        request: HttpRequestBuilder
    ): HttpClientCall {
        val baseUrl = BuildConfig.API_BASE_URL.trimEnd('/')
        val frontUrl = "https://front.example".trimEnd('/')
        val reqUrl = request.url.toString()

        // The match is a plain prefix check on the URL string; the trailing slash is trimmed so
        // the base matches with or without one.
        val isPcBase = reqUrl.startsWith(baseUrl) || reqUrl.startsWith(frontUrl)
        val isApiUrl = if (!isPcBase) {
            false
        } else {
            // If the URL cannot be parsed, the whole URL string is searched for the excluded paths
            // instead of just its path.
            val rqPath = try { URI(reqUrl).path ?: "" } catch (e: Exception) { reqUrl }
            !(rqPath.contains("/app/v1/config") ||
                    rqPath.contains("/app/v1/version") ||
                    rqPath.contains("/app/v1/exchange"))
        }

        var shouldEncrypt = isApiUrl
        if (shouldEncrypt) {
            val existingBody = request.body
            val content = existingBody as? ByteArrayContent
            // An octet-stream ByteArrayContent is the form this plugin itself produces, so such a
            // body is not framed a second time.
            val isEncrypted = content?.contentType?.match(ContentType.Application.OctetStream) == true
            if (isEncrypted) shouldEncrypt = false
        }

        if (shouldEncrypt) {
            val session = CryptoSession.getInstance()
            if (!(session.libraryLoaded && session.crypto != null) || !session.isKeyExchanged()) {
                throw IllegalStateException("接口加密已开启，但密钥交换未完成")
            }

            val originalMethod = request.method

            val mergedParams = JsonObject()
            // Only the first value of a repeated parameter is kept; for example, ?a=1&a=2 becomes
            // {"a":"1"}.
            for ((key, values) in request.url.parameters.entries()) {
                mergedParams.addProperty(key, values.firstOrNull() ?: "")
            }

            // Form fields are turned into a JSON object using the first value of each field, and
            // any unrecognized body type yields an empty string.
            val originalBodyString = when (val origin = request.body) {
                is String -> origin
                is ByteArray -> String(origin, Charsets.UTF_8)
                is TextContent -> origin.text
                is ByteArrayContent -> String(origin.bytes(), Charsets.UTF_8)
                is FormDataContent -> {
                    val formJson = JsonObject()
                    origin.formData.forEach { k, v -> formJson.addProperty(k, v.firstOrNull() ?: "") }
                    formJson.toString()
                }
                is OutgoingContent.NoContent -> ""
                else -> ""
            }

            // For GET, HEAD and DELETE, only the query parameters are sent, or "{}" if there are
            // none. For other methods, a non-blank body is sent as is; because parameters are
            // cleared below, a POST with both a body and ?page=2 loses page.
            val finalBodyString = when {
                request.method == HttpMethod.Get || request.method == HttpMethod.Head || request.method == HttpMethod.Delete -> {
                    if (mergedParams.size() != 0) mergedParams.toString()
                    else "{}"
                }
                originalBodyString.isBlank() -> {
                    if (mergedParams.size() > 0) mergedParams.toString()
                    else "{}"
                }
                else -> originalBodyString
            }

            val bodyBytes = finalBodyString.toByteArray(Charsets.UTF_8)

            // Key exchange is checked again after validateSession rather than relying on the
            // earlier check.
            session.validateSession()
            if (!session.isKeyExchanged()) throw IllegalStateException("密钥交换未完成")

            val crypto = session.crypto!!
            val encryptedResult = crypto.encryptRaw(bodyBytes)
                ?: throw RuntimeException("加密失败")

            val sessionIdStr = session.getPreferences().getString("session_id", null)
                ?: throw IllegalStateException("会话 ID 不存在")
            val sessionIdBytes = sessionIdStr.toByteArray(Charsets.UTF_8)
            if (sessionIdBytes.isEmpty()) throw IllegalArgumentException("缺少会话ID")
            // The length is written as a single byte, so anything over 255 would wrap around; for
            // example, 256 would be stored as 0.
            if (sessionIdBytes.size > 255) throw IllegalArgumentException("会话ID过长")

            // Ciphertext shorter than 28 bytes is rejected before framing.
            if (encryptedResult.size < 28)
                throw IllegalArgumentException("密文过短")

            // Frame: magic, version, reserved, session id length, session id, ciphertext
            val buffer = java.nio.ByteBuffer.allocate(sessionIdBytes.size + 5 + encryptedResult.size)
                .order(java.nio.ByteOrder.BIG_ENDIAN)
            buffer.putShort(20045.toShort())
            buffer.put(1.toByte())
            buffer.put(0.toByte())
            buffer.put(sessionIdBytes.size.toByte())
            buffer.put(sessionIdBytes)
            buffer.put(encryptedResult)
            val cryptoBody = buffer.array()

            // 改为POST: 切换方法并存原方法
            if (originalMethod == HttpMethod.Get || originalMethod == HttpMethod.Head || originalMethod == HttpMethod.Delete) {
                request.method = HttpMethod.Post
                // The header is removed before being appended so that only one X-NB-Method value
                // is sent.
                request.headers.remove("X-NB-Method")
                request.headers.append("X-NB-Method", originalMethod.value)
            }

            // 清除URL参数
            request.url.parameters.clear()

            request.headers.remove(HttpHeaders.ContentType)
            request.body = ByteArrayContent(cryptoBody, ContentType.Application.OctetStream)
            // The original body's type information is cleared so it no longer describes the new
            // byte content.
            request.bodyType = null
            request.contentType(ContentType.Application.OctetStream)
        }
        // Every request reaches the next sender, whether rewritten or not.
        return next.execute(request)
    }
}
