/*
 * Holds one play's stream URLs per quality; current_quality indexes quality_urls.
 */
package com.talvoza.mymovie.model

data class PlayUrlData(
    val play_id: Int = 0,
    val subtitle_url: String? = null,
    val current_quality: Int = 0,
    val quality_urls: List<QualityUrl> = emptyList(),
) {
    /**
     * Bad index falls back to first URL; empty list gives empty string.
     */
    fun currentUrl(): String {
        return quality_urls.getOrNull(current_quality)?.url
            ?: quality_urls.firstOrNull()?.url
            ?: ""
    }
}
