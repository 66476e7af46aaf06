package com.talvoza.mymovie.model

/**
 * 用户组列表响应
 */
data class UserGroupsResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: List<VipGroup>? = null
)
