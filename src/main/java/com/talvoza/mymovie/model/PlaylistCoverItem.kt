/*
 * Minimal playlist entry: ID plus optional title and cover.
 */
package com.talvoza.mymovie.model

data class PlaylistCoverItem(
    val id: Int = 0,
    val title: String? = null,
    val cover: String? = null,
)
