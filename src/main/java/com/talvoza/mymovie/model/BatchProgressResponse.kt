/*
 * Holds batch watch progress keyed by movie id, then episode string, and picks the last-watched
 * episode for one movie.
 */
package com.talvoza.mymovie.model

/**
 * 批量观看进度响应
 *
 * data 的 key 为 movie_id，value 为该电影下每集的观看进度。
 */
data class BatchProgressResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: Map<String, Map<String, WatchProgressEntry>>? = null
) {
    /** 获取指定 movie_id 下最后观看的剧集号（取 update_time 最新的，相同时取集数大的） */
    fun latestEpisodeOf(vodId: Int): Pair<Int, WatchProgressEntry>? {
        val episodes = data?.get(vodId.toString()) ?: return null
        // Non-numeric keys and episodes below 1 are dropped. Times compare as strings, with null
        // as empty, so equal times for episodes 2 and 5 yield 5.
        return episodes.mapNotNull { (episodeStr, progress) ->
            val ep = episodeStr.toIntOrNull()
            if (ep != null) ep to progress else null
        }.filter { it.first >= 1 }.maxWithOrNull(
            compareBy({ it.second.updateTime ?: "" }, { it.first })
        )
    }
}
