/*
 * Describes one playable quality variant, with helpers that turn nullable fields into empty
 * strings and booleans.
 */
package com.talvoza.mymovie.model

/**
 * VIP 品质播放地址
 */
data class QualityUrl(
    val mtype: String? = null,
    val bitrate: Int = 0,
    val title: String? = null,
    val description: String? = null,
    val isvip: Boolean = false,
    val locked: Boolean = false,
    val url: String? = null
) {
    fun isHls(): Boolean {
        val mt = mtype.orEmpty()
        // Only m3u8 or hls, in any case, count as HLS; a null type becomes empty and fails both
        // checks.
        return mt.equals("m3u8", ignoreCase = true) || mt.equals("hls", ignoreCase = true)
    }

    fun isVipLocked(): Boolean = isvip || locked
    fun displayTitle(): String = title.orEmpty()
    fun playUrl(): String = url.orEmpty()
}
