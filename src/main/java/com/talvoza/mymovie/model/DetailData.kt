/*
 * Groups one video's info, related summaries and two ad lists; the JSON key preroll_ads fills
 * prerollAds.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class DetailData(
    val vod_info: VodInfo = VodInfo(),
    val related_vods: List<MovieSummary>? = null,
    val ads: List<Ads>? = emptyList(),
    @SerializedName("preroll_ads")
    val prerollAds: List<AdInfo>? = emptyList()
)
