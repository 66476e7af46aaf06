/*
 * Playback record for one episode from one source, with progress derived from position over
 * duration.
 */
package com.talvoza.mymovie.model

/**
 * 观看历史记录数据类
 */
data class WatchHistory(
    val movieId: Int,
    val movieName: String,
    val episodeIndex: Int,
    val position: Long, // 播放位置（毫秒）
    val duration: Long, // 视频总时长（毫秒）
    val timestamp: Long, // 记录时间戳
    val sourceIndex: Int = 0, // 播放源索引（可选，默认0）
    val posterUrl: String = "" // 海报图片 URL
) {
    /**
     * 获取进度百分比
     */
    fun getProgressPercentage(): Int {
        // A duration of zero returns 0 rather than dividing; for example, 45000 of 60000 ms gives
        // 75.
        return if (duration > 0) {
            ((position.toFloat() / duration) * 100).toInt().coerceIn(0, 100)
        } else {
            0
        }
    }
    
    /**
     * 获取唯一标识符
     */
    fun getUniqueKey(): String {
        // Joins movie, episode and source, for example 12-0-1.
        return "$movieId-$episodeIndex-$sourceIndex"
    }
    
    /**
     * 是否已看完（进度达到90%）
     */
    fun isFinished(): Boolean {
        // Needs a known duration; 54000 of 60000 ms reaches 0.9 and counts as finished.
        return duration > 0 && (position.toFloat() / duration) >= 0.9f
    }
}
