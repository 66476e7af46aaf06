/*
 * Models a playback line whose episodes list may be null; accessors treat null as empty.
 */
package com.talvoza.mymovie.model

/** 播放地址中的线路 */
data class PlayUrlLine(
    val line: Int = 0,
    val line_name: String? = null,
    val episodes: List<PlayUrlEpisode>? = null,
) {
    fun displayName(): String = line_name ?: "线路$line"
    fun episodeCount(): Int = episodes.orEmpty().size

    /** 获取集数序号 */
    fun episodeNumAt(index: Int): Int {
        val ep = episodes.orEmpty().getOrNull(index)
        // Missing episode or num ≤ 0 yields index + 1, e.g. index 2 gives 3.
        return if (ep != null && ep.num > 0) ep.num else index + 1
    }

    /** 获取播放ID */
    fun playIdAt(index: Int): Int {
        // Out-of-range index yields 0.
        return episodes.orEmpty().getOrNull(index)?.pid ?: 0
    }
}
