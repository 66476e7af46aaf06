package com.talvoza.mymovie.model

/**
 * 登录响应数据模型（与后端接口返回的 JSON 结构对应）
 *
 * 后端返回格式：
 * {
 *   "code": 200,
 *   "message": "...",
 *   "data": {
 *     "token": "...",
 *     "user_id": 1,
 *     "username": "...",
 *     "nickname": "",
 *     "is_vip": false,
 *     "vip_expire_time": null,
 *     "balance": 0.00,
 *     "coin": 0,
 *     "level": 0
 *   }
 * }
 */
data class LoginResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: LoginData? = null
) {
    // 便捷访问属性
    val token: String? get() = data?.token
    /**
     * A missing data object yields 0, the same as the field's own default.
     */
    val user_id: Int get() = data?.user_id ?: 0
    /**
     * Only an exact code of 200 counts as success; the default 0 from an absent code reads as
     * failure.
     */
    val isSuccess: Boolean get() = code == 200
    val is_vip: Boolean get() = data?.is_vip ?: false
}
