/*
 * Holds a user profile read from JSON by Gson and derives display values from it. The date fields
 * arrive as strings. parseEpochSeconds turns them into epoch seconds, which feed isVip and the
 * yyyy-MM-dd texts that formatDate builds in the device time zone. A missing or unparseable date
 * becomes 0, so the user is not VIP and the date text is empty.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * 用户信息
 * 字段用 @SerializedName 映射 JSON 字段
 */
data class UserInfo(
    val id: Int = 0,
    @SerializedName("group_id") val groupId: Int = 0,
    val username: String = "",
    val nickname: String? = null,
    val email: String? = null,
    val qq: String? = null,
    val avatar: String? = null,
    val balance: Double = 0.0,
    val coin: Long = 0,
    val spent: Double = 0.0,
    @SerializedName("register_time") val registerTime: String? = null,
    @SerializedName("login_count") val loginCount: Int = 0,
    @SerializedName("vip_expire_time") val vipExpireTime: String? = null,
    val level: Int = 0,
    val status: Int = 0
) {
    /** VIP 过期时刻换算为秒级 UNIX 时间戳 */
    val vipExpireEpochSeconds: Long get() = parseEpochSeconds(vipExpireTime)

    /** 用户是否在 VIP 期内 */
    val isVip: Boolean get() = vipExpireEpochSeconds > System.currentTimeMillis() / 1000
    
    /** 显示用的用户名（优先 nickname，否则 username） */
    val displayName: String
        get() = nickname?.takeIf { it.isNotBlank() } ?: username

    /** 头像首字（用于无头像时展示） */
    val avatarInitial: String
        get() = displayName.trim().takeIf { it.isNotEmpty() }?.substring(0, 1)?.uppercase() ?: "U"

    /** 余额显示 */
    val balanceText: String
        get() = String.format("%.2f", balance)

    /** VIP 到期时间显示 */
    val vipExpireDateText: String
        get() = formatDate(vipExpireTime)

    /** 注册时间显示 */
    val registerDateText: String
        get() = formatDate(registerTime)

    companion object {
        // A single shared formatter is enough, because DateTimeFormatter is immutable and can
        // serve every call.
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        /**
         * 解析时间值 → UNIX 秒级时间戳（数字、ISO 带偏移时间或 ISO 时刻）
         */
        fun parseEpochSeconds(value: String?): Long {
            if (value.isNullOrBlank()) return 0
            // Tries a plain number first, then an ISO date-time with offset, then an ISO instant
            // ending in Z. The first one that succeeds wins, and parse failures fall through to 0.
            return value.toLongOrNull()
                ?: runCatching { OffsetDateTime.parse(value).toEpochSecond() }.getOrNull()
                ?: runCatching { Instant.parse(value).epochSecond }.getOrNull()
                ?: 0
        }

        fun formatDate(value: String?): String {
            val epochSecond = parseEpochSeconds(value)
            // Zero or negative seconds mean there is no usable date, so an empty string is
            // returned instead of 1970-01-01.
            if (epochSecond <= 0) return ""
            return Instant.ofEpochSecond(epochSecond)
                .atZone(ZoneId.systemDefault())
                .format(DATE_FORMAT)
        }
    }
}
