/*
 * Response envelope pairing a status code and message with optional playlist detail data.
 */
package com.talvoza.mymovie.model

data class PlaylistDetailResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: PlaylistDetailData? = null,
)
