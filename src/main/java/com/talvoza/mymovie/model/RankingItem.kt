package com.talvoza.mymovie.model

/**
 * 排行榜条目（仅 title + tid）
 */
data class RankingItem(
    val title: String,
    val tid: Int
)
