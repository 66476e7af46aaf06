package com.talvoza.mymovie.model

/**
 * 登录数据（与后端返回的 data 字段对应）
 */
data class LoginData(
    val token: String? = null,
    val user_id: Int = 0,
    val username: String? = null,
    val nickname: String? = null,
    val is_vip: Boolean = false,
    val vip_expire_time: String? = null,
    val balance: Double = 0.0,
    val coin: Int = 0,
    val level: Int = 0
)
