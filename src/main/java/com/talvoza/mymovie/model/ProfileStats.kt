/*
 * Holds member statistics parsed by Gson, with zero or null defaults for fields absent from the
 * JSON.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

/**
 * 会员统计数据
 */
data class ProfileStats(
    @SerializedName("favorite_count") val favoriteCount: Long = 0,
    @SerializedName("request_count") val requestCount: Long = 0,
    @SerializedName("rating_count") val ratingCount: Long = 0,
    @SerializedName("watch_seconds") val watchSeconds: Long = 0,
    @SerializedName("watch_hours") val watchHours: String? = null,
    @SerializedName("watch_count") val watchCount: Long = 0
) {
    /**
     * Prefers a non-blank server string; otherwise formats seconds as hours with one decimal, so
     * 5400 seconds gives 1.5 in the default locale.
     */
    val watchHoursText: String get() = watchHours?.takeUnless { it.isBlank() }
        ?: String.format("%.1f", watchSeconds / 3600.0)
}
