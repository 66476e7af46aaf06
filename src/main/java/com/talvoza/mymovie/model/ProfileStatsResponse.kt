/*
 * Wraps the member statistics in a response with a code, a message and optional data.
 */
package com.talvoza.mymovie.model

data class ProfileStatsResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: ProfileStats? = null
)
