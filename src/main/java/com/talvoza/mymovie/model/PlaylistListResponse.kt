/*
 * Response envelope pairing a status code and message with an optional page of playlists.
 */
package com.talvoza.mymovie.model

data class PlaylistListResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: PlaylistListData? = null,
)
