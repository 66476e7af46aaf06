/*
 * Envelope holding a status code, optional message and nullable vote check payload.
 */
package com.talvoza.mymovie.model

data class VoteCheckResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: VoteCheckData? = null
)
