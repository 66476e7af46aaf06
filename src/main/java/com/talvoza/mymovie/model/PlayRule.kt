/*
 * Playback terms for free and paid access; every field has a default.
 */
package com.talvoza.mymovie.model

data class PlayRule(
    val price: String? = null,
    val vip_quality: List<String>? = null,
    val free_episodes: Int = 0,
    val limit_free_end: String? = null
)
