/*
 * One entry in a playlist: its sort_order, its add time and an optional movie summary.
 */
package com.talvoza.mymovie.model

data class PlaylistVodItem(
    val id: Int = 0,
    val sort_order: Int = 0,
    val create_time: String? = null,
    val movie: MovieSummary? = null,
)
