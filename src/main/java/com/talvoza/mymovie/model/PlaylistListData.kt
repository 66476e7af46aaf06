/*
 * One page of playlists with paging totals; defaults describe an empty first page of twenty.
 */
package com.talvoza.mymovie.model

data class PlaylistListData(
    val list: List<PlaylistItem>? = emptyList(),
    val total: Long = 0,
    val page: Int = 1,
    val per_page: Int = 20,
    val total_pages: Int = 0,
)
