/*
 * One episode entry: its play ID, optional name and episode number.
 */
package com.talvoza.mymovie.model

data class PlayUrlEpisode(
    val pid: Int = 0,
    val name: String? = null,
    val num: Int = 0,
)
