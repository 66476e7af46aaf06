/*
 * Holds a key-exchange reply whose text, server public key and session id may arrive under either
 * of two names or nesting levels.
 */
package com.talvoza.mymovie.network

import androidx.annotation.Keep

@Keep
data class KeyExchangeResponse(
    val code: Int = 0,
    val message: String? = null,
    val msg: String? = null,
    val data: ExchangeData? = null,
    val server_public_key: String? = null,
    val session_id: String? = null
) {
    /**
     * An empty but non-null message still wins over msg.
     */
    fun displayMessage(): String? = message ?: msg

    // Prefers the nested data and falls back to the top-level fields
    fun payload(): ExchangeData? {
        val serverPublicKey = data?.server_public_key
        val sessionId = data?.session_id
        // Both values must be non-blank, so a half-filled nested object falls through to the
        // top-level fields instead of being returned.
        if (!serverPublicKey.isNullOrBlank() && !sessionId.isNullOrBlank()) {
            return data
        }
        val topServerPublicKey = server_public_key
        val topSessionId = session_id
        if (!topServerPublicKey.isNullOrBlank() && !topSessionId.isNullOrBlank()) {
            return ExchangeData(topServerPublicKey, topSessionId)
        }
        return null
    }
}
