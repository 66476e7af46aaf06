/*
 * Pairs a server public key with a session id, both held as strings.
 */
package com.talvoza.mymovie.network

data class ExchangeData(
    val server_public_key: String = "",
    val session_id: String = ""
)
