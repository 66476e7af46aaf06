/*
 * Config payload; each field defaults to empty or null, so construction with no arguments works.
 */
package com.talvoza.mymovie.model

data class AppConfigData(
    val categories: List<TypeItem> = emptyList(),
    val tv_categories: List<TypeItem> = emptyList(),
    val domain: String = "",
    val danmaku: DanmakuConfig? = null,
    val ads: List<Ads> = emptyList()
)
