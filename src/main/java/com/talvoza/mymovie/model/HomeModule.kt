/*
 * Describes one home module: names, display style, more link, titles and playlists.
 */
package com.talvoza.mymovie.model

data class HomeModule(
    val module_name: String? = null,
    val sub_name: String? = null,
    val display_style: String? = null,
    val more_link: String? = null,
    val vods: List<MovieSummary>? = emptyList(),
    val playlists: List<Any?> = emptyList()
)
