/*
 * Snapshot of the playing episode; currentUrl defers to PlayUrlData's quality-index fallback.
 */
package com.talvoza.mymovie.model

/**
 * 播放会话状态
 */
data class PlaybackSession(
    val playId: Int,
    val vodId: Int,
    val line: Int,
    val episodePid: Int,
    val episodeIndex: Int,
    val title: String,
    val playUrl: PlayUrlData,
) {
    fun currentUrl(): String = playUrl.currentUrl()
}
