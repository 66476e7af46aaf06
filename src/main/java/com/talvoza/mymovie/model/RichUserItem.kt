/*
 * Holds one rich-list entry mapped from snake_case JSON and derives display strings from its
 * nullable fields.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

/** 财富榜单项 */
data class RichUserItem(
    val rank: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("display_name") val displayName: String? = null,
    val avatar: String? = null,
    val coin: Long = 0L,
    val level: Int = 0,
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("register_time") val registerTime: String? = null,
) {
    /**
     * A missing or blank name falls back to 用户 plus the id, so userId 7 gives 用户7.
     */
    fun name(): String = displayName?.takeIf { it.isNotBlank() } ?: "用户${userId}"

    fun initial(): String = name().trim().take(1).uppercase()

    fun hasAvatar(): Boolean = !avatar.isNullOrBlank()

    fun coinText(): String = when {
        // 150,000,000 formats as 1.5亿, while 100,000,000 gives 1.0亿, trimmed to 1亿.
        coin >= 100_000_000 -> "%.1f亿".format(coin / 100_000_000.0).replace(".0亿", "亿")
        // 12,345 becomes 1.2万; values below 10,000 get thousands separators.
        coin >= 10_000 -> "%.1f万".format(coin / 10_000.0).replace(".0万", "万")
        else -> "%,d".format(coin)
    }

    /**
     * Empty when there is no registration time.
     */
    fun registerText(): String = registerTime?.takeIf { it.isNotBlank() }?.let { "注册于 $it" }.orEmpty()
}
