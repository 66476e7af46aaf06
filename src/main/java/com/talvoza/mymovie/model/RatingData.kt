package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

// 评分数据
data class RatingData(
    @SerializedName("rating_id")
    val ratingId: Int = 0,
    @SerializedName("vod_id")
    val vodId: Int = 0,
    val rating: Double = 0.0,
    val comment: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
