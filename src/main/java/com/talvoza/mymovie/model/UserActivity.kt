/*
 * Models one user activity record read from JSON by Gson. The type string decides which isX flag
 * is true and how description and subtitle are worded. Any unknown type falls back to the bare
 * title.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class UserActivity(
    val type: String = "",
    val title: String = "",
    @SerializedName("vod_id") val vodId: Int = 0,
    val extra: String? = null,
    val time: String? = null,
    @SerializedName("time_text") val timeText: String? = null
) {
    val isWatch: Boolean get() = type == "watch"
    val isRating: Boolean get() = type == "rating"
    val isFavorite: Boolean get() = type == "favorite"
    val isRequest: Boolean get() = type == "request"

    /**
     * For a rating, extra is shown as the score, so title X with extra 8 reads 评分了《X》8分. A null
     * extra leaves the score blank.
     */
    val description: String
        get() = when (type) {
            "rating" -> "评分了《$title》${extra ?: ""}分"
            "watch" -> "观看了《$title》"
            "favorite" -> "收藏了《$title》"
            "request" -> "求片《$title》"
            else -> title
        }

    val subtitle: String
        get() = buildString {
            append(timeText ?: "")
            // Only request entries append a " · " separator and extra after timeText. A null or
            // blank extra adds nothing, so the subtitle may be empty.
            if (type == "request" && !extra.isNullOrBlank()) {
                append(" · ").append(extra)
            }
        }
}
