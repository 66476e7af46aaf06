/*
 * Models one user movie request as parsed by Gson, with defaults filling any absent field. The
 * display helpers turn nullable fields into UI text: displayStatus prefers the server's text over
 * the numeric code, displayTitle maps null to empty, and metaLine joins whichever of year, region
 * and director are present.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

/**
 * 单条求片。
 * 下划线风格的 JSON 字段通过 @SerializedName 映射。
 */
data class UserRequestItem(
    val id: Int = 0,
    @SerializedName("user_id")
    val userId: Int = 0,
    val username: String? = null,
    val nickname: String? = null,
    val title: String? = null,
    val description: String? = null,
    val year: String? = null,
    val director: String? = null,
    val actors: String? = null,
    val region: String? = null,
    val status: Int = 0,
    @SerializedName("status_text")
    val statusText: String? = null,
    @SerializedName("vod_id")
    val vodId: Int = 0,
    @SerializedName("vod_title")
    val vodTitle: String? = null,
    @SerializedName("admin_reply")
    val adminReply: String? = null,
    @SerializedName("upvote_count")
    val upvoteCount: Int = 0,
    @SerializedName("coin_cost")
    val coinCost: Int = 0,
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("update_time")
    val updateTime: String? = null,
) {
    /** status_text 优先；缺失时回退数字含义 */
    fun displayStatus(): String = statusText?.takeIf { it.isNotBlank() }
        ?: when (status) {
            // Reached only when statusText is null or blank, e.g. status 2 with statusText " "
            // yields 已完成.
            STATUS_PENDING -> "待处理"
            STATUS_PROCESSING -> "处理中"
            STATUS_COMPLETED -> "已完成"
            STATUS_REJECTED -> "已拒绝"
            else -> "未知"
        }

    /**
     * Only null becomes empty; a blank title is returned unchanged, unlike the checks in the other
     * helpers.
     */
    fun displayTitle(): String = title ?: ""

    /** 年份 · 地区 · 导演（有则拼接） */
    fun metaLine(): String {
        // Null or blank parts are skipped, so no stray separators appear; year "2020", region null
        // and director "X" give "2020 · 导演 X", and all missing gives "".
        val parts = buildList {
            year?.takeIf { it.isNotBlank() }?.let { add(it) }
            region?.takeIf { it.isNotBlank() }?.let { add(it) }
            director?.takeIf { it.isNotBlank() }?.let { add("导演 $it") }
        }
        return parts.joinToString(" · ")
    }

    companion object {
        /**
         * Any status outside these four makes displayStatus fall back to 未知.
         */
        const val STATUS_PENDING = 0
        const val STATUS_PROCESSING = 1
        const val STATUS_COMPLETED = 2
        const val STATUS_REJECTED = 3
    }
}
