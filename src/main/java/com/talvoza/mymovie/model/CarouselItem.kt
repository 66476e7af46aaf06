/*
 * Describes one carousel entry whose fields are all nullable strings. Its accessors turn missing
 * values into empty strings, or 0 for an unparsable movie id, so the rendering code never gets
 * null.
 */
package com.talvoza.mymovie.model

data class CarouselItem(
    val custom_bg: String? = null,  // 横版背景大图
    val description: String? = null,
    val movie_id: String? = null,
    val movie_name: String? = null,
    val title_image: String? = null,
    val title_type: String? = null,
    val promo_text: String? = null,  // 推广文案
    val rating: String? = null
) {
    /**
     * A null movie_name yields an empty title.
     */
    fun displayTitle(): String = movie_name ?: ""

    /** 横版封面图地址 */
    fun coverUrl(): String = custom_bg ?: ""

    /** 标题是否以图片 logo 展示（title_type 为 image 且有图片地址） */
    fun isTitleLogo(): Boolean = title_type.equals("image", ignoreCase = true) && !title_image.isNullOrBlank()

    fun titleLogoUrl(): String = title_image ?: ""

    /** 影片 ID，无法解析时为 0 */
    fun movieId(): Int = movie_id?.toIntOrNull() ?: 0
}
