/*
 * Home ad entry, valid only with a non-blank image; homeSlot trims and lowercases position, so "
 * Middle " gives middle, while null or unrecognized values give top.
 */
package com.talvoza.mymovie.model

data class Ads(
    val image: String? = null,
    val link: String? = null,
    val position: String? = null
) {
    val isValid: Boolean
        get() = !image.isNullOrBlank()
    
    /**
     * 获取首页广告位置，未知位置按 top 处理
     */
    fun homeSlot(): String =
        when (position?.trim()?.lowercase()) {
            "middle" -> "middle"
            "bottom" -> "bottom"
            else -> "top"
        }
}
