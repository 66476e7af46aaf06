/*
 * Server watch record that converts into a local WatchHistory.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class WatchTimeRecentItem(
    val id: Long = 0,
    @SerializedName("vod_id") val vodId: Int = 0,
    val episode: Int = 1,
    val position: Int = 0,
    @SerializedName("total_watch") val totalWatch: Int = 0,
    @SerializedName("update_time") val updateTime: String? = null,
    val vod: WatchTimeVod? = null
) {
    fun toWatchHistory(): WatchHistory {
        // A null or blank vod name falls back to the placeholder title.
        val movieName = vod?.name.takeUnless { it.isNullOrBlank() } ?: "影片"
        // Episode 3 of name X becomes "X 第3集", while episode 1 keeps the bare name.
        val episodeName = if (episode > 1) "$movieName 第${episode}集" else movieName
        // The 1-based episode becomes a 0-based index clamped at 0, and position is scaled by 1000
        // to milliseconds. Duration 0 keeps the progress percentage at 0 and isFinished false.
        return WatchHistory(
            movieId = vodId,
            movieName = episodeName,
            episodeIndex = (episode - 1).coerceAtLeast(0),
            position = position * 1000L,
            duration = 0,
            timestamp = 0,
            sourceIndex = 0,
            posterUrl = vod?.pic.orEmpty()
        )
    }
}
