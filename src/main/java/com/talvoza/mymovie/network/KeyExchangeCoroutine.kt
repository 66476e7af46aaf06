/*
 * Performs the key exchange that sets up the encrypted session. It builds signed parameters from
 * the repository's CryptoSession and posts them unencrypted, with retry, to the exchange endpoint.
 * On a 200 reply with a payload, it hands the server public key and session id to
 * completeKeyExchange. Failures come back as Result.failure, and thrown exceptions are passed to
 * repository.toFailure.
 */
package com.talvoza.mymovie.network

import android.util.Log
import config.BuildConfig

internal class KeyExchangeCoroutine(
    private val repository: ApiService
) {

    suspend fun run(): Result<KeyExchangeResponse> {
        return try {
            val session = repository.cryptoSession
            // Fails early, before any network call, when the crypto library is not loaded or no
            // crypto object exists.
            if (!(session.libraryLoaded && session.crypto != null)) {
                return Result.failure(Exception("加密库不可用"))
            }
            // The triple is sent as client_public_key, signature and timestamp, in that order of
            // first, second and third.
            val request = session.createKeyExchangeParams()
            val path = "/app/v1/exchange"
            // Trimming the slashes on both sides makes the base and the path join with exactly one
            // slash, whether or not the base ends in one.
            val url = if (!path.startsWith("http://") && !path.startsWith("https://")) {
                BuildConfig.API_BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
            } else {
                path
            }
            // Plain (encrypted = false): the exchange creates the session, so it must not wait on
            // ensureSession's lock.
            val response = KtorClient.requestWithRetry(
                { PostJsonRequest3(repository, url, mapOf(
                    "client_public_key" to request.first,
                    "signature" to request.second,
                    "timestamp" to request.third
                ))() },
                KeyExchangeResponse::class.java,
                encrypted = false
            )
            val data = response.payload()
            // Both conditions are required, so a 200 reply without a payload is treated as a
            // failure and the session is left incomplete.
            if (response.code == 200 && data != null) {
                repository.cryptoSession.completeKeyExchange(data.server_public_key, data.session_id)
                Result.success(response)
            } else {
                // Falls back to the numeric code, for example "code=500", when the response
                // carries no displayable message.
                val msg = response.displayMessage() ?: "code=${response.code}"
                Log.e("ApiService", "密钥交换失败: $msg")
                Result.failure(Exception("密钥交换失败: $msg"))
            }
        } catch (e: Exception) {
            Log.e("ApiService", "密钥交换异常", e)
            repository.toFailure(e, "密钥交换失败")
        }
    }
}
