/*
 * Gson-mapped movie summary; defaults fill in absent JSON keys, and the helper methods turn the
 * raw fields into display values.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class MovieSummary(
    val id: Int = 0,
    @SerializedName("parentid")
    val parentId: Int = 0,
    val title: String? = null,
    val cover: String? = null,
    val poster: String? = null,
    @SerializedName("classifyid")
    val classifyId: Int = 0,
    val year: Int = 0,
    @SerializedName("isvip")
    val isVip: Int = 0,
    @SerializedName("limitfree")
    val limitFree: Int = 0,
    val rating: String? = null,
    val tags: List<String> = emptyList(),
    val release_time: String? = null,
    @SerializedName("updatetime")
    val updateTime: String? = null,
    val description: String? = null,
    val vod_total: Int = 0,
    val updated_episodes: Int = 0
) {
    /**
     * cover is handed to firstNotBlank ahead of poster.
     */
    fun coverUrl(): String? = firstNotBlank(cover, poster)

    /** 更新/全集备注 */
    fun displayRemark(): String? = when {
        // Completion needs both counts positive: 10 of 10 gives "全10集", while 5 of 10, or 12 with
        // vod_total 0, falls through to "更新至5集" or "更新至12集".
        updated_episodes > 0 && vod_total > 0 && updated_episodes >= vod_total ->
            "全${vod_total}集"
        updated_episodes > 0 ->
            "更新至${updated_episodes}集"
        else -> null
    }

    fun displayTitle(): String = title.orEmpty()

    fun isVipContent(): Boolean = isVip > 0
}
