package com.talvoza.mymovie.model

/** 视频包详情 */
data class PlaylistDetailData(
    val playlist: PlaylistItem? = null,
    val items: List<PlaylistVodItem>? = emptyList(),
    val total: Long = 0,
    val page: Int = 1,
    val per_page: Int = 20,
    val total_pages: Int = 0,
)
