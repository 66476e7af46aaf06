/*
 * Holds one video entry's metadata, where absent fields default to zero or null, and derives
 * display strings from those fields. Each helper reads only this instance's own values and gives
 * empty text or null when data is missing, rather than failing.
 */
package com.talvoza.mymovie.model

data class VodInfo(
    val id: Int = 0,
    val parent_id: Int = 0,
    val title: String? = null,
    val title_en: String? = null,
    val title_sub: String? = null,
    val cover: String? = null,
    val poster: String? = null,
    val classify_id: Int = 0,
    val actor: String? = null,
    val director: String? = null,
    val writer: String? = null,
    val description: String? = null,
    val is_vip: Int = 0,
    val limit_free: Int = 0,
    val rating: String? = null,
    val tags: List<String>? = null,
    val areas: List<String>? = null,
    val types: List<String>? = null,
    val langs: List<String>? = null,
    val tv_classes: List<String>? = null,
    val pubdate: String? = null,
    val year: Int = 0,
    val duration: String? = null,
    val total: Int = 0,
    val seasons: Int = 0,
    val remark: String? = null,
    val release_time: String? = null,
    val play_rule: PlayRule? = null,
    val play_urls: List<PlayUrlLine>? = null,
    val score: Double = 0.0,
    val reviews: Int = 0,
    val hits: Int = 0,
    val play: Int = 0,
    val like: Int = 0,
    val dislike: Int = 0,
    val favorite: Int = 0,
    val hot_score: Int = 0,
    val adult: Int = 0,
    val update_time: String? = null,
    val updated_episodes: Int = 0
) {
    fun displayTitle(): String = title.orEmpty()

    fun coverUrl(): String? = firstNotBlank(cover, poster)

    /**
     * Nulls and blank names are dropped, so a lone alias is shown without a separator, and no
     * aliases give an empty string.
     */
    fun aliasText(): String = listOfNotNull(title_en, title_sub).filter { !it.isBlank() }.joinToString(" / ")

    fun areaText(): String = areas.orEmpty().joinToString(",")

    // Falls back to types when tags is missing
    fun typeText(): String = (tags ?: types).orEmpty().joinToString(",")

    /**
     * A non-null remark wins even when blank. Otherwise updated 12 of total 12 gives "全12集", 5 of
     * 12 gives "更新至5集", and 0 updated of 24 gives "全24集".
     */
    fun displayRemark(): String = remark ?: when {
        updated_episodes > 0 && total > 0 && updated_episodes >= total -> "全${total}集"
        updated_episodes > 0 -> "更新至${updated_episodes}集"
        total > 0 -> "全${total}集"
        else -> ""
    }

    /**
     * Zero or negative years yield null.
     */
    fun yearText(): String? = year.takeIf { it > 0 }?.toString()

    /**
     * Zero counters are skipped, so both at zero give an empty string.
     */
    fun playHitsText(): String = buildList {
        if (play > 0) add("播放 ${formatCount(play)}")
        if (hot_score > 0) add("热度 ${formatCount(hot_score)}")
    }.joinToString(" · ")

    /**
     * Any non-null rating is used as is, even if blank. Otherwise a positive score prints as a
     * Double, so 8 becomes "8.0".
     */
    fun displayScore(): String = rating.takeIf { it != null } ?: score.takeIf { it > 0.0 }?.toString().orEmpty()
}
